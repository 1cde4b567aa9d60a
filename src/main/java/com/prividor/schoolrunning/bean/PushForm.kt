/*
 * Wraps two strings, data and sourceId, so they can be passed as a Parcelable, and reads them back
 * in the order they were written.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class PushForm() : Parcelable {

    var data: String = ""
    var sourceId: String = ""

    constructor(parcel: Parcel) : this() {
        // Both fields are non-null and are always written, so toString() returns the written text
        // unchanged.
        data = parcel.readString().toString()
        sourceId = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        parcel.writeString(sourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushForm> {
        override fun createFromParcel(parcel: Parcel): PushForm {
            return PushForm(parcel)
        }

        override fun newArray(size: Int): Array<PushForm?> {
            return arrayOfNulls(size)
        }
    }
}
