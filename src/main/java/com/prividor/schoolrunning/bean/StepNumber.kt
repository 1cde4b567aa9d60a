/*
 * Holds one step sample (time, distance, step count and an optional step rate) and parcels it in
 * declaration order; the Parcel constructor reads it back in the same order.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class StepNumber() : Parcelable {
    var playTime: Int = 0
    var playDistance: Double = 0.toDouble()
    var stepNumber: Int = 0
    var stepRate: Int? = null

    constructor(parcel: Parcel) : this() {
        playTime = parcel.readInt()
        playDistance = parcel.readDouble()
        stepNumber = parcel.readInt()
        // writeValue tags the value with its type, so a null stepRate survives the round trip; the
        // safe cast yields null for anything that is not an Int.
        stepRate = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(playTime)
        parcel.writeDouble(playDistance)
        parcel.writeInt(stepNumber)
        parcel.writeValue(stepRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StepNumber> {
        override fun createFromParcel(parcel: Parcel): StepNumber {
            return StepNumber(parcel)
        }

        override fun newArray(size: Int): Array<StepNumber?> {
            return arrayOfNulls(size)
        }
    }
}
