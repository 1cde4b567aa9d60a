/*
 * Holds a student's aggregated running totals, averages and rank, and moves them through a Parcel.
 * Every field is non-null with a default. The numbers are written with direct
 * writeLong/writeFloat/writeInt calls and read back in the same order and with the same types by
 * the Parcel constructor. CREATOR builds instances from that constructor.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RunStatistics() : Parcelable {

     var studentId: String = ""
     var studentName: String = ""
     var playTimeTotal: Long = 0
     var playDistanceTotal: Float = 0f
     var averagePace: String = ""
     var averageMileage: String = ""
     var caloriesBurned: String = ""
     var numberTotal: Long = 0
     var rank: Int = 0
     var runType: Int = 0
     var gamesType: Int = 0

    constructor(parcel: Parcel) : this() {
        // The string template turns the nullable readString result into a non-null String.
        // writeToParcel only writes these non-null fields, so a round trip returns the same text.
        // A null in the parcel would instead become the text "null".
        studentId = "${parcel.readString()}"
        studentName = "${parcel.readString()}"
        playTimeTotal = parcel.readLong()
        playDistanceTotal = parcel.readFloat()
        averagePace = "${parcel.readString()}"
        averageMileage = "${parcel.readString()}"
        caloriesBurned = "${parcel.readString()}"
        numberTotal = parcel.readLong()
        rank = parcel.readInt()
        runType = parcel.readInt()
        gamesType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeString(studentName)
        parcel.writeLong(playTimeTotal)
        parcel.writeFloat(playDistanceTotal)
        parcel.writeString(averagePace)
        parcel.writeString(averageMileage)
        parcel.writeString(caloriesBurned)
        parcel.writeLong(numberTotal)
        parcel.writeInt(rank)
        parcel.writeInt(runType)
        parcel.writeInt(gamesType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunStatistics> {
        override fun createFromParcel(parcel: Parcel): RunStatistics {
            return RunStatistics(parcel)
        }

        override fun newArray(size: Int): Array<RunStatistics?> {
            return arrayOfNulls(size)
        }
    }
}
