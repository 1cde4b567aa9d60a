/*
 * Carries ranking-list query parameters (a time window, page position, page size and query type)
 * across Android components by Parcel. Every field is non-null and defaults to an empty string or
 * zero.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RankListInfoForm() : Parcelable {
    var timeStart: String = ""
    var timeEnd: String = ""
    var current: Int = 0
    var size: Int = 0
    var queryType: Int = 0

    /**
     * The Parcel order is the three ints first and then the two strings, which differs from the
     * declaration order. The string template turns the nullable readString result into a non-null
     * String, so a null read would become the text "null".
     */
    constructor(parcel: Parcel) : this() {
        current = parcel.readInt()
        size = parcel.readInt()
        queryType = parcel.readInt()
        timeStart = "${parcel.readString()}"
        timeEnd = "${parcel.readString()}"

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current)
        parcel.writeInt(size)
        parcel.writeInt(queryType)
        parcel.writeString(timeStart)
        parcel.writeString(timeEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankListInfoForm> {
        override fun createFromParcel(parcel: Parcel): RankListInfoForm {
            return RankListInfoForm(parcel)
        }

        override fun newArray(size: Int): Array<RankListInfoForm?> {
            return arrayOfNulls(size)
        }
    }
}
