/*
 * Holds one student's ranking entry (school, college, major, portrait, ID and name, plus
 * accumulated distance, time, record count and rank) and parcels it for Android. writeToParcel and
 * the Parcel constructor share an order that mixes strings and ints differently from the
 * declarations, so the two must change together.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class PersonRankInfo() : Parcelable {
    /**
     * 所属学院
     */
    var collegeName: String = ""

    /**
     * 所属专业
     */
    var majorName: String = ""

    /**
     * 学生头像
     */
    var headPortrait: String = ""

    /**
     * 学生所属学校
     */
    var schoolName: String = ""

    /**
     * 学生ID
     */
    var studentId: String = ""

    /**
     * 学生名称
     */
    var studentName: String = ""

    /**
     * 累计里程
     */
    var playDistance: Int = 0

    /**
     * 累计时间
     */
    var playTime: Int = 0

    /**
     * 累计次数
     */
    var recordCount: Int = 0

    /**
     * 排名
     */
    var rank: Int = 0

    /**
     * The order is three strings, then three ints (distance, time, rank), then three strings, then
     * recordCount. Reading an int where a string was written would misalign every later field.
     */
    constructor(parcel: Parcel) : this() {
        collegeName = parcel.readString().toString()
        majorName = parcel.readString().toString()
        headPortrait = parcel.readString().toString()
        playDistance = parcel.readInt()
        playTime = parcel.readInt()
        rank = parcel.readInt()
        schoolName = parcel.readString().toString()
        studentId = parcel.readString().toString()
        studentName = parcel.readString().toString()
        recordCount = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside with(dest) the receiver is the Parcel, so each property is qualified with
        // this@PersonRankInfo to make clear its value comes from this entry.
        with(dest) {
            writeString(this@PersonRankInfo.collegeName)
            writeString(this@PersonRankInfo.majorName)
            writeString(this@PersonRankInfo.headPortrait)
            writeInt(this@PersonRankInfo.playDistance)
            writeInt(this@PersonRankInfo.playTime)
            writeInt(this@PersonRankInfo.rank)
            writeString(this@PersonRankInfo.schoolName)
            writeString(this@PersonRankInfo.studentId)
            writeString(this@PersonRankInfo.studentName)
            writeInt(this@PersonRankInfo.recordCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PersonRankInfo> {
        override fun createFromParcel(parcel: Parcel): PersonRankInfo {
            return PersonRankInfo(parcel)
        }

        override fun newArray(size: Int): Array<PersonRankInfo?> {
            return arrayOfNulls(size)
        }
    }
}
