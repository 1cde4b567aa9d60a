/*
 * Groups a graduation total, its grade and per-subject GraduateScore items into one Parcelable,
 * written and read in the order int, string, list.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class BycjScore() : Parcelable {
    var bycj: Int = 0     //毕业成绩
    var bydj: String = ""     //毕业等级
    //各科成绩
    var scores: List<GraduateScore>? = null

    constructor(parcel: Parcel) : this() {
        bycj = parcel.readInt()
        bydj = parcel.readString().toString()
        // GraduateScore's companion acts as the creator; a null scores list is written as length
        // -1 and read back as null, so null survives.
        scores = parcel.createTypedArrayList(GraduateScore)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bycj)
        parcel.writeString(bydj)
        parcel.writeTypedList(scores)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BycjScore> {
        override fun createFromParcel(parcel: Parcel): BycjScore {
            return BycjScore(parcel)
        }

        override fun newArray(size: Int): Array<BycjScore?> {
            return arrayOfNulls(size)
        }
    }
}
