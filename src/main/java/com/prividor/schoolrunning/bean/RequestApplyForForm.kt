/*
 * Bundles a paged query for apply-for records, filtered by task, teacher and status, and passes it
 * between Android components as a Parcelable. Every field is nullable, so a caller can leave any
 * filter unset.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RequestApplyForForm() : Parcelable {
    var taskId: String? = null
    var teacherId: String? = null
    var pageNo: Int? = null
    var pageSize: Int? = null
    var applyForStatus: Int? = null


    /**
     * Reads in the same order writeToParcel writes. The nullable Ints go through writeValue and
     * readValue, so an unset page or status comes back null rather than zero.
     */
    constructor(parcel: Parcel) : this() {
        taskId = parcel.readString()
        teacherId = parcel.readString()
        pageNo = parcel.readValue(Int::class.java.classLoader) as? Int
        pageSize = parcel.readValue(Int::class.java.classLoader) as? Int
        applyForStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeString(teacherId)
        dest.writeValue(pageNo)
        dest.writeValue(pageSize)
        dest.writeValue(applyForStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestApplyForForm> {
        override fun createFromParcel(parcel: Parcel): RequestApplyForForm {
            return RequestApplyForForm(parcel)
        }

        override fun newArray(size: Int): Array<RequestApplyForForm?> {
            return arrayOfNulls(size)
        }
    }
}
