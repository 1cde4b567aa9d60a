/*
 * Holds a record's state, its average, maximum and minimum speed, its completed distance and time,
 * and its creation time as mutable fields, and moves them through an Android Parcel. The CREATOR
 * companion rebuilds instances with the Parcel constructor, which must read the fields in the same
 * order and with the same types that writeToParcel writes them.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class HomeWorkRecord() : Parcelable {
    var recordState:Int = 0
    var aveSpeed = 0.0
    var maxSpeed = 0.0
    var minSpeed = 0.0
    var completeDistance = 0
    var completeTime:Int = 0
    var createTime:String? = null


    /**
     * Reads one int, three doubles, two ints and then the string. Reordering or retyping any read
     * without matching writeToParcel shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        recordState = parcel.readInt()
        aveSpeed = parcel.readDouble()
        maxSpeed = parcel.readDouble()
        minSpeed = parcel.readDouble()
        completeDistance = parcel.readInt()
        completeTime = parcel.readInt()
        createTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(recordState)
        parcel.writeDouble(aveSpeed)
        parcel.writeDouble(maxSpeed)
        parcel.writeDouble(minSpeed)
        parcel.writeInt(completeDistance)
        parcel.writeInt(completeTime)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HomeWorkRecord(recordState=$recordState, aveSpeed=$aveSpeed, maxSpeed=$maxSpeed, minSpeed=$minSpeed, completeDistance=$completeDistance, completeTime=$completeTime, createTime=$createTime)"
    }


    companion object CREATOR : Parcelable.Creator<HomeWorkRecord> {
        override fun createFromParcel(parcel: Parcel): HomeWorkRecord {
            return HomeWorkRecord(parcel)
        }

        override fun newArray(size: Int): Array<HomeWorkRecord?> {
            return arrayOfNulls(size)
        }
    }
}
