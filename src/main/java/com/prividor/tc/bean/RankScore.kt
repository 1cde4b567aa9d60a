/*
 * Carries one score band: a text score and level, plus a numeric result, a seconds value and a
 * min/max float range. It is parcelled field by field.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class RankScore() : Parcelable {

    var score = ""
    var result = 0
    var level = ""
    var second = 0
    var minScore = 0f
    var maxScore = 0f

    /**
     * The read order (string, int, string, int, float, float) mirrors writeToParcel. Swapping any
     * two reads would misalign every value that follows them.
     */
    constructor(parcel: Parcel) : this() {
        score = parcel.readString().toString()
        result = parcel.readInt()
        level = parcel.readString().toString()
        second = parcel.readInt()
        minScore = parcel.readFloat()
        maxScore = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(score)
        parcel.writeInt(result)
        parcel.writeString(level)
        parcel.writeInt(second)
        parcel.writeFloat(minScore)
        parcel.writeFloat(maxScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankScore> {
        override fun createFromParcel(parcel: Parcel): RankScore {
            return RankScore(parcel)
        }

        override fun newArray(size: Int): Array<RankScore?> {
            return arrayOfNulls(size)
        }
    }

}
