/*
 * Carries a login response (user ID, access and refresh tokens, expiry, the list of accessible
 * modules and a tenant) and parcels it for Android. The strings and the expiry are written first,
 * then the module list and then the tenant, and the Parcel constructor reads them back in that
 * same order.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class LoginResult() : Parcelable {
    /**
     * 用户ID
     */
    var userId: String = ""

    /**
     * 登录成功的Token
     */
    var accessToken: String = ""

    /**
     * 刷新用的Token
     */
    var refreshToken: String = ""

    /**
     * AccessToken过期时间
     */
    var expiresTime: Long = 0

    /**
     * 登录后允许访问的模块列表
     */
    var modules: List<ModuleInfo>? = null


    /**
     * Parcelled last as a nested Parcelable, so it is read back with Tenant's class loader.
     */
    var tenant: Tenant? = null


    constructor(parcel: Parcel) : this() {
        userId = parcel.readString().toString()
        accessToken = parcel.readString().toString()
        refreshToken = parcel.readString().toString()
        expiresTime = parcel.readLong()
        // Builds the list with ModuleInfo's CREATOR, pairing with writeTypedList below. A null
        // list written there reads back as null rather than as an empty list.
        modules = parcel.createTypedArrayList(ModuleInfo.CREATOR)
        tenant = parcel.readParcelable(Tenant::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeLong(expiresTime)
        parcel.writeTypedList(modules)
        parcel.writeParcelable(tenant, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoginResult(userId='$userId', accessToken='$accessToken', refreshToken='$refreshToken', expiresTime=$expiresTime, modules=$modules, tenant=$tenant)"
    }

    companion object CREATOR : Parcelable.Creator<LoginResult> {
        override fun createFromParcel(parcel: Parcel): LoginResult {
            return LoginResult(parcel)
        }

        override fun newArray(size: Int): Array<LoginResult?> {
            return arrayOfNulls(size)
        }
    }
}
