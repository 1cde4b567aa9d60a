/*
 * Stores one timed sample: a second count, a score string and an int result. It parcels them as
 * score, second, result, which is not the order the fields are declared in.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class SubData() : Parcelable {
    var second: Int = 0 //秒数
    var score: String = ""  //成绩 m
    var result: Int = 0   //健康标准

    /**
     * Must read score first to match writeToParcel; any other order would misread the ints.
     */
    constructor(parcel: Parcel) : this() {
        score = parcel.readString().toString()
        second = parcel.readInt()
        result = parcel.readInt()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(score)
        parcel.writeInt(second)
        parcel.writeInt(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubData> {
        override fun createFromParcel(parcel: Parcel): SubData {
            return SubData(parcel)
        }

        override fun newArray(size: Int): Array<SubData?> {
            return arrayOfNulls(size)
        }
    }

}
