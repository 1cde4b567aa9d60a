/*
 * Holds one test's id, name, formatted score, result and rank fields, and parcels them as six
 * strings.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class Score() : Parcelable {
    var formatScore = ""
    var result = ""
    var jiafen = ""
    var rank = ""

    var testID = ""
    var testName = ""

    /**
     * The parcel order starts with testID and testName even though they are declared last.
     * writeToParcel uses the same order, and it is this order, not the declaration order, that
     * must stay matched.
     */
    constructor(parcel: Parcel) : this() {
        testID = parcel.readString().toString()
        testName = parcel.readString().toString()
        formatScore = parcel.readString().toString()
        result = parcel.readString().toString()
        jiafen = parcel.readString().toString()
        rank = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(testID)
        parcel.writeString(testName)
        parcel.writeString(formatScore)
        parcel.writeString(result)
        parcel.writeString(jiafen)
        parcel.writeString(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Score> {
        override fun createFromParcel(parcel: Parcel): Score {
            return Score(parcel)
        }

        override fun newArray(size: Int): Array<Score?> {
            return arrayOfNulls(size)
        }
    }
}
