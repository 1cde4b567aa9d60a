/*
 * Describes one uploaded file record as eight non-null strings: id, creation time, config id,
 * name, size, type, url and path. writeToParcel and the parcel constructor move them in one shared
 * order, and CREATOR rebuilds single instances or arrays from a parcel.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class UploadCRMFileInfo() : Parcelable {
    var id: String = ""
    var createTime: String = ""
    var configId: String = ""
    var name: String = ""
    /**
     * Size is kept as text, not a number, so any arithmetic needs a parse first.
     */
    var size: String = ""
    var type: String = ""
    var url: String = ""
    var path: String = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        createTime = parcel.readString().toString()
        configId = parcel.readString().toString()
        name = parcel.readString().toString()
        size = parcel.readString().toString()
        type = parcel.readString().toString()
        url = parcel.readString().toString()
        path = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createTime)
        parcel.writeString(configId)
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadCRMFileInfo> {
        override fun createFromParcel(parcel: Parcel): UploadCRMFileInfo {
            return UploadCRMFileInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested length for the framework to fill.
         */
        override fun newArray(size: Int): Array<UploadCRMFileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
