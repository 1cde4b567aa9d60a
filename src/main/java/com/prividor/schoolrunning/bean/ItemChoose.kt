package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of a picker: the name shown and the id (a value code) sent back.
 */
class ItemChoose(val name: String, val id: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString().toString(), parcel.readString().toString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemChoose> {
        override fun createFromParcel(parcel: Parcel): ItemChoose {
            return ItemChoose(parcel)
        }

        override fun newArray(size: Int): Array<ItemChoose?> {
            return arrayOfNulls(size)
        }
    }
}
