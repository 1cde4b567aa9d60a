/*
 * Represents one accessible module with its ID, code, name, access token and base URLs, parcels
 * all of them with the nested token last, and picks a fallback icon from the module code. Reads in
 * the Parcel constructor follow writeToParcel field for field. The H5 URL and the token are the
 * only nullable values, and both keep null through the round trip.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.touristrunning.R

class ModuleInfo() : Parcelable {
    /**
     * 模块ID
     */
    var id: String = ""

    /**
     * 模块编号
     */
    var code: String = ""

    /**
     * 模块名称
     */
    var name: String = ""

    /**
     * 访问用户的Token
     */
    var token: SubToken? = null

    /**
     * Web访问地址
     */
    var webBaseUrl: String = ""

    /**
     * API访问地址
     */
    var apiBaseUrl: String = ""

    /**
     * H5访问地址
     */
    var h5BaseUrl: String? = null

    /**
     * 模块图片地址
     */
    var imgUrl: String = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        code = parcel.readString().toString()
        name = parcel.readString().toString()
        webBaseUrl = parcel.readString().toString()
        apiBaseUrl = parcel.readString().toString()
        h5BaseUrl = parcel.readString()
        imgUrl = parcel.readString().toString()
        // Read last with SubToken's class loader because writeToParcel writes it after every
        // string.
        token = parcel.readParcelable(SubToken::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(webBaseUrl)
        parcel.writeString(apiBaseUrl)
        parcel.writeString(h5BaseUrl)
        parcel.writeString(imgUrl)
        parcel.writeParcelable(token, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Computed on each access from code. MODULE_TC_CODE, MODULE_RUN_CODE and MODULE_EDU_CODE from
     * HttpUrlManager each map to their own mipmap icon, and any other code gets
     * ic_module_competion. For example, a module whose code equals MODULE_RUN_CODE gets
     * ic_module_running.
     */
    val defaultImage: Int get() {
        return when (code) {
            HttpUrlManager.MODULE_TC_CODE -> {
                R.mipmap.ic_module_test
            }
            HttpUrlManager.MODULE_RUN_CODE -> {
                R.mipmap.ic_module_running
            }
            HttpUrlManager.MODULE_EDU_CODE -> {
                R.mipmap.ic_module_teaching
            }
            else -> {
                R.mipmap.ic_module_competion
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ModuleInfo> {
        override fun createFromParcel(parcel: Parcel): ModuleInfo {
            return ModuleInfo(parcel)
        }

        override fun newArray(size: Int): Array<ModuleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
