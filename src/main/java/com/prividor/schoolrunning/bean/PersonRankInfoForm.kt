/*
 * Bundles a rank query's type, student ID, start time and end time as four non-null strings and
 * parcels them in that order.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class PersonRankInfoForm(
        var queryType: String,
        var studentId: String,
        var timeStart: String,
        var timeEnd: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(queryType)
        parcel.writeString(studentId)
        parcel.writeString(timeStart)
        parcel.writeString(timeEnd)
    }

    class Creator : Parcelable.Creator<PersonRankInfoForm> {
        override fun createFromParcel(parcel: Parcel): PersonRankInfoForm {
            // Arguments are read in the order writeToParcel writes them. A null string in the
            // parcel makes !! throw a NullPointerException instead of building the form.
            return PersonRankInfoForm(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<PersonRankInfoForm?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonRankInfoForm> = Creator()
    }
}
