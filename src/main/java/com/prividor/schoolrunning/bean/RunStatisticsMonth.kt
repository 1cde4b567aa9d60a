/*
 * Holds one student's monthly running aggregates (count, time, distance, speed range, calories,
 * steps and start/end times) and carries them across a Parcel. The numeric fields are non-null
 * primitives written with fixed-width writes, so the Parcel constructor must read the same types
 * in the same sequence. CREATOR delegates to that constructor.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RunStatisticsMonth() : Parcelable {

     var studentId: String? = null
     var total: Int = 0
     var playTimeTotal: Int = 0
     var playDistanceTotal: Double = 0.0
     var maxSpeed: Float = 0f
     var minSpeed: Float = 0f
     var playEndTime: String? = null
     var playStartTime: String? = null
     var caloriesBurnedTotal: Double = 0.0
     var stepNumberTotal: Int = 0

    /**
     * Each read must use the type of its matching write. For example, reading playDistanceTotal
     * with readFloat instead of readDouble would consume the wrong number of bytes and misalign
     * every later field.
     */
    constructor(parcel: Parcel) : this() {
        studentId = parcel.readString()
        total = parcel.readInt()
        playTimeTotal = parcel.readInt()
        playDistanceTotal = parcel.readDouble()
        maxSpeed = parcel.readFloat()
        minSpeed = parcel.readFloat()
        playEndTime = parcel.readString()
        playStartTime = parcel.readString()
        caloriesBurnedTotal = parcel.readDouble()
        stepNumberTotal = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeInt(total)
        parcel.writeInt(playTimeTotal)
        parcel.writeDouble(playDistanceTotal)
        parcel.writeFloat(maxSpeed)
        parcel.writeFloat(minSpeed)
        parcel.writeString(playEndTime)
        parcel.writeString(playStartTime)
        parcel.writeDouble(caloriesBurnedTotal)
        parcel.writeInt(stepNumberTotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunStatisticsMonth> {
        override fun createFromParcel(parcel: Parcel): RunStatisticsMonth {
            return RunStatisticsMonth(parcel)
        }

        override fun newArray(size: Int): Array<RunStatisticsMonth?> {
            return arrayOfNulls(size)
        }
    }
}
