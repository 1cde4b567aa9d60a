/*
 * Describes one app version entry and passes it between components as a Parcelable. writeToParcel
 * writes nine fields, and the Parcel constructor reads them back by position in the same order,
 * using matching int, long and string calls. A mismatch in order or type would misalign every
 * later field.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 类描述：AppVersionInfo
 */
class AppVersionInfo() : Parcelable {
    var updateStatus: String = ""
    var versionCode: Int = 0
    var versionName: String = ""
    var modifyContent: String = ""
    var downloadUrl: String = ""
    var apkSize: Long = 0
    var apkMd5: String = ""
    var schoolId: String? = null
    var platformId: String? = null

    constructor(parcel: Parcel) : this() {
        updateStatus = "${parcel.readString()}"
        versionCode = parcel.readInt()
        versionName = ("${parcel.readString()}")
        modifyContent = ("${parcel.readString()}")
        downloadUrl = ("${parcel.readString()}")
        // apkSize is a Long, so it must stay paired with writeLong; readInt here would consume the
        // wrong number of bytes.
        apkSize = parcel.readLong()
        apkMd5 = ("${parcel.readString()}")
        // schoolId and platformId skip the string template, so a null that was written comes back
        // as null instead of the text "null".
        schoolId = parcel.readString()
        platformId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateStatus)
        parcel.writeInt(versionCode)
        parcel.writeString(versionName)
        parcel.writeString(modifyContent)
        parcel.writeString(downloadUrl)
        parcel.writeLong(apkSize)
        parcel.writeString(apkMd5)
        parcel.writeString(schoolId)
        parcel.writeString(platformId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppVersionInfo> {
        override fun createFromParcel(parcel: Parcel): AppVersionInfo {
            return AppVersionInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppVersionInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "AppVersionInfo(updateStatus='$updateStatus', versionCode=$versionCode, versionName='$versionName', modifyContent='$modifyContent', " +
                "downloadUrl='$downloadUrl', apkSize=$apkSize, apkMd5='$apkMd5', schoolId=$schoolId, platformId=$platformId)"
    }

}
