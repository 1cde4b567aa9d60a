/*
 * Bundles a paged record query for one task and student, optionally narrowed by createYearMonth,
 * and passes it between Android components as a Parcelable.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RequestRecordForm() : Parcelable {
    var taskId: String? = null
    var studentId: String? = null
    var pageNo: Int? = null
    var pageSize: Int? = null
    var createYearMonth: String? = null

    /**
     * The sequence is the two string ids, then the two paging values, then createYearMonth,
     * matching writeToParcel; both sides must stay in step. Reading the Ints with readValue keeps
     * a null page number or size as null.
     */
    constructor(parcel: Parcel) : this() {
        taskId = parcel.readString()
        studentId = parcel.readString()
        pageNo = parcel.readValue(Int::class.java.classLoader) as? Int
        pageSize = parcel.readValue(Int::class.java.classLoader) as? Int
        createYearMonth = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(studentId)
        parcel.writeValue(pageNo)
        parcel.writeValue(pageSize)
        parcel.writeString(createYearMonth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestRecordForm> {
        override fun createFromParcel(parcel: Parcel): RequestRecordForm {
            return RequestRecordForm(parcel)
        }

        override fun newArray(size: Int): Array<RequestRecordForm?> {
            return arrayOfNulls(size)
        }
    }
}
