/*
 * Holds a login session, with the user, the access and refresh tokens, the expiry, the tenant and
 * the module list. It is Parcelable, so it can be carried in an Intent or Bundle. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because a Parcel is read
 * back by position.
 */
package com.prividor.teaching

import android.os.Parcel
import android.os.Parcelable
import com.prividor.schoolrunning.bean.ModuleInfo

class EduLogin() : Parcelable {
    var userId: String = ""
    var userType = 0
    var accessToken: String = ""
    var refreshToken: String = ""
    var expiresTime: Long = 0
    var modules: List<ModuleInfo>? = null
    var tenantName: String? = null
    var tenantId: String? = null
    var apiBaseUrl: String = ""//多租户地址

    /**
     * Reads in exactly the order writeToParcel writes. A null string read back for a non-null
     * field becomes the text "null" through toString(), while tenantName and tenantId keep a real
     * null.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readString().toString()
        userType = parcel.readInt()
        accessToken = parcel.readString().toString()
        refreshToken = parcel.readString().toString()
        expiresTime = parcel.readLong()
        // Gives null when modules was written as null by writeTypedList.
        modules = parcel.createTypedArrayList(ModuleInfo.CREATOR)
        tenantName = parcel.readString()
        tenantId = parcel.readString()
        apiBaseUrl = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeInt(userType)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeLong(expiresTime)
        parcel.writeTypedList(modules)
        parcel.writeString(tenantName)
        parcel.writeString(tenantId)
        parcel.writeString(apiBaseUrl)
    }

    override fun describeContents(): Int {
        // 0 means the contents hold no file descriptors.
        return 0
    }

    /**
     * Android requires this object to be named CREATOR to rebuild the class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EduLogin> {
        override fun createFromParcel(parcel: Parcel): EduLogin {
            return EduLogin(parcel)
        }

        override fun newArray(size: Int): Array<EduLogin?> {
            return arrayOfNulls(size)
        }
    }
}
