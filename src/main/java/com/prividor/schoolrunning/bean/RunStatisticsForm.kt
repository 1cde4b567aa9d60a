/*
 * Holds optional filters (teacher, student, run and games type, query type, time range) and paging
 * for a running-statistics request, and makes them Parcelable. The Parcel constructor and
 * writeToParcel share their own order, which starts with pageNo and puts teacherId last. That
 * order is not the declaration order.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RunStatisticsForm() : Parcelable {

    var teacherId: String? = null

    var pageNo: Int? = null

    var pageSize: Int? = null

    var studentId: String? = null

    var runType: Int? = null

    var gamesType: Int? = null

    var queryType: Int? = null

    var timeStart: String? = null

    var timeEnd: String? = null

    constructor(parcel: Parcel) : this() {
        pageNo = parcel.readValue(Int::class.java.classLoader) as? Int
        pageSize = parcel.readValue(Int::class.java.classLoader) as? Int
        studentId = parcel.readString()
        runType = parcel.readValue(Int::class.java.classLoader) as? Int
        gamesType = parcel.readValue(Int::class.java.classLoader) as? Int
        queryType = parcel.readValue(Int::class.java.classLoader) as? Int
        timeStart = parcel.readString()
        timeEnd = parcel.readString()
        teacherId = parcel.readString()
    }

    /**
     * Keep this sequence in step with the Parcel constructor, not with the property list.
     * teacherId is declared first but written last, and changing only one side would shift every
     * value. Nullable Ints use writeValue so that null survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(pageNo)
        parcel.writeValue(pageSize)
        parcel.writeString(studentId)
        parcel.writeValue(runType)
        parcel.writeValue(gamesType)
        parcel.writeValue(queryType)
        parcel.writeString(timeStart)
        parcel.writeString(timeEnd)
        parcel.writeString(teacherId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunStatisticsForm> {
        override fun createFromParcel(parcel: Parcel): RunStatisticsForm {
            return RunStatisticsForm(parcel)
        }

        override fun newArray(size: Int): Array<RunStatisticsForm?> {
            return arrayOfNulls(size)
        }
    }
}
