/*
 * Carries the details of a booked time slot, such as place, suggested arrival time and serial
 * number, and can be written to and rebuilt from a Parcel. Ints and strings alternate in a
 * sequence shared by the Parcel constructor and writeToParcel.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 预约项目详情
 */
class AppointDetail : Parcelable {

    var id: String = ""
    var subjectName: String = ""//预约时间段的名称
    var position: String = ""//地点
    var suggestTime: String = ""//建议到达时间
    var beginTime: String = ""//预约项目的开始时间
    var endTime: String = ""//预约项目结束时间
    var subjectNumber: Int = 0//当前预约人数
    var serialNumber: Int = 0//序列号

    constructor()

    /**
     * Reads subjectNumber right after id and serialNumber right after position, mirroring
     * writeToParcel. Any string written as null becomes the text "null".
     */
    constructor(parcel: Parcel) {
        id = parcel.readString().toString()
        subjectNumber = parcel.readInt()
        subjectName = parcel.readString().toString()
        position = parcel.readString().toString()
        serialNumber = parcel.readInt()
        suggestTime = parcel.readString().toString()
        beginTime = parcel.readString().toString()
        endTime = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(subjectNumber)
        parcel.writeString(subjectName)
        parcel.writeString(position)
        parcel.writeInt(serialNumber)
        parcel.writeString(suggestTime)
        parcel.writeString(beginTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks up this companion by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppointDetail> {
        override fun createFromParcel(parcel: Parcel): AppointDetail {
            return AppointDetail(parcel)
        }

        override fun newArray(size: Int): Array<AppointDetail?> {
            return arrayOfNulls(size)
        }
    }

}
