/*
 * Groups a scoring standard's descriptive fields with two nested lists and parcels them, writing
 * each list element through that element type's own CREATOR.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class RankScoreStandard() : Parcelable {
    var sex = ""
    var grade = ""
    var text = ""
    var unit = ""
    var percentage = 0
    var subData: List<SubData>? = null
    var data: List<RankScore>? = null

    constructor(parcel: Parcel) : this() {
        sex = parcel.readString().toString()
        grade = parcel.readString().toString()
        text = parcel.readString().toString()
        unit = parcel.readString().toString()
        percentage = parcel.readInt()

        // The lists are read after the scalar fields, in the same order they are written.
        // createTypedArrayList returns null when writeTypedList was given a null list, so either
        // property can still be null after a round trip.
        subData =  parcel.createTypedArrayList(SubData.CREATOR)
        data =  parcel.createTypedArrayList(RankScore.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sex)
        parcel.writeString(grade)
        parcel.writeString(text)
        parcel.writeString(unit)
        parcel.writeInt(percentage)

        parcel.writeTypedList(subData)
        parcel.writeTypedList(data)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankScoreStandard> {
        override fun createFromParcel(parcel: Parcel): RankScoreStandard {
            return RankScoreStandard(parcel)
        }

        override fun newArray(size: Int): Array<RankScoreStandard?> {
            return arrayOfNulls(size)
        }
    }

}
