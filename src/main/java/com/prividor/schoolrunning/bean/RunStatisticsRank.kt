/*
 * Carries one student's summed running figures and rank as a Parcelable, so it can travel in
 * Intents or Bundles between Android components. The Parcel constructor reads the six fields in
 * the exact order writeToParcel writes them, and the framework calls CREATOR to rebuild single
 * instances and typed arrays.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RunStatisticsRank() : Parcelable {

    var studentId: String? = null           //学生ID
    var studentName: String? = null         //学生名字
    var total: Int = 0                      //总笔数
    var playTimeTotal: Int = 0              //总时间
    var playDistanceTotal: Double = 0.0     //总距离
    var rank: Int = 0                       //排名

    constructor(parcel: Parcel) : this() {
        studentId = parcel.readString()
        studentName = parcel.readString()
        total = parcel.readInt()
        playTimeTotal = parcel.readInt()
        // Distance is the only double; reading it with readInt here would shift rank and every
        // later value.
        playDistanceTotal = parcel.readDouble()
        rank = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeString(studentName)
        parcel.writeInt(total)
        parcel.writeInt(playTimeTotal)
        parcel.writeDouble(playDistanceTotal)
        parcel.writeInt(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunStatisticsRank> {
        override fun createFromParcel(parcel: Parcel): RunStatisticsRank {
            return RunStatisticsRank(parcel)
        }

        override fun newArray(size: Int): Array<RunStatisticsRank?> {
            return arrayOfNulls(size)
        }
    }

}
