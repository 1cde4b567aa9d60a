/*
 * Holds one student's annual score summary and can be written to and rebuilt from an Android
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them. That
 * order is not the declaration order: jiafen comes third and the id block comes last. Any added or
 * moved field must therefore change both methods together.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class AnnualScore : Parcelable {

    var total: String = "0"
    var strRank: String = ""
    var strTestState: String = ""
    var appraise: String = ""
    var sportSuggestion: String = ""

    var id: String = ""
    var name: String = ""
    var gradeName: String = ""
    var idNumber: String = ""
    var className: String = ""
    var facilityName: String = ""
    var jiafen: Int = 0
    var scores: List<Score>? = null
    var sex: Int = 0
    var grade: Int = 0

    constructor()

    /**
     * Each readString result passes through toString, so a string written as null comes back as
     * the text "null" and no String field ends up null.
     */
    constructor(parcel: Parcel){
        total = parcel.readString().toString()
        strRank = parcel.readString().toString()
        jiafen = parcel.readInt()
        strTestState = parcel.readString().toString()
        // The Score list is read with Score's own creator at the same position where
        // writeTypedList put it, and a list written as null reads back as null.
        scores = parcel.createTypedArrayList(Score.CREATOR)
        appraise = parcel.readString().toString()
        sportSuggestion = parcel.readString().toString()

        id = parcel.readString().toString()
        name = parcel.readString().toString()
        sex = parcel.readInt()
        grade = parcel.readInt()
        gradeName = parcel.readString().toString()
        idNumber = parcel.readString().toString()
        className = parcel.readString().toString()
        facilityName = parcel.readString().toString()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(total)
        parcel.writeString(strRank)
        parcel.writeInt(jiafen)
        parcel.writeString(strTestState)
        parcel.writeTypedList(scores)
        parcel.writeString(appraise)
        parcel.writeString(sportSuggestion)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(sex)
        parcel.writeInt(grade)
        parcel.writeString(gradeName)
        parcel.writeString(idNumber)
        parcel.writeString(className)
        parcel.writeString(facilityName)
    }

    /**
     * The framework finds this companion by the name CREATOR when unparcelling, and newArray only
     * sizes an array of nulls for Parcel to fill.
     */
    companion object CREATOR : Parcelable.Creator<AnnualScore> {
        override fun createFromParcel(parcel: Parcel): AnnualScore {
            return AnnualScore(parcel)
        }

        override fun newArray(size: Int): Array<AnnualScore?> {
            return arrayOfNulls(size)
        }
    }

}
