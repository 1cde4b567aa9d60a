/*
 * Describes one bookable item in the appointment list, with its time window, place and counts, and
 * flattens it into a Parcel and back. In both directions number is stored second, right after id,
 * so the two methods must be changed in step.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 预约项目列表
 */
class Appoint : Parcelable {

    var id: String = ""
    var name: String = ""
    var beginTime: String = ""
    var endTime: String = ""
    var timeZone: String = ""
    var position: String = ""
    var number: Int = 0
    var reservableCount: Int = 0//总预约人数
    var checked: Int = 0
    var reserved: Int = 0//已预约人数

    constructor()

    /**
     * The three trailing ints are read as reservableCount, checked and reserved, matching the
     * write order, and swapping two of them would silently exchange their values. A string written
     * as null comes back as the text "null".
     */
    constructor(parcel: Parcel) {
        id = parcel.readString().toString()
        number = parcel.readInt()
        name = parcel.readString().toString()
        beginTime = parcel.readString().toString()
        endTime = parcel.readString().toString()
        timeZone = parcel.readString().toString()
        position = parcel.readString().toString()
        reservableCount = parcel.readInt()
        checked = parcel.readInt()
        reserved = parcel.readInt()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(number)
        parcel.writeString(name)
        parcel.writeString(beginTime)
        parcel.writeString(endTime)
        parcel.writeString(timeZone)
        parcel.writeString(position)
        parcel.writeInt(reservableCount)
        parcel.writeInt(checked)
        parcel.writeInt(reserved)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Appoint> {
        override fun createFromParcel(parcel: Parcel): Appoint {
            return Appoint(parcel)
        }

        override fun newArray(size: Int): Array<Appoint?> {
            return arrayOfNulls(size)
        }
    }

}
