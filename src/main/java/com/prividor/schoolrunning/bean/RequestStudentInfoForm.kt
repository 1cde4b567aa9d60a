/*
 * Holds a paged student search by school, name or code, plus a list of ids to leave out of the
 * results, and passes it between Android components as a Parcelable. The Parcel constructor reads
 * the fields back in the exact order writeToParcel writes them, so any new field must be added at
 * the same position in both.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RequestStudentInfoForm() : Parcelable {
    var id: String? = null// 用户id
    var notInIdList: List<String>? = null// 排除的id列表
    var pageNo: Int? = null
    var pageSize: Int? = null
    var studentName: String? = null
    var studentCode: String? = null
    var schoolId: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        // createStringArrayList pairs with writeStringList, which records a length before the
        // items. A null list therefore comes back null, and an empty list comes back empty.
        notInIdList = parcel.createStringArrayList()
        pageNo = parcel.readValue(Int::class.java.classLoader) as? Int
        pageSize = parcel.readValue(Int::class.java.classLoader) as? Int
        studentName = parcel.readString()
        studentCode = parcel.readString()
        schoolId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(notInIdList)
        parcel.writeValue(pageNo)
        parcel.writeValue(pageSize)
        parcel.writeString(studentName)
        parcel.writeString(studentCode)
        parcel.writeString(schoolId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestStudentInfoForm> {
        override fun createFromParcel(parcel: Parcel): RequestStudentInfoForm {
            return RequestStudentInfoForm(parcel)
        }

        override fun newArray(size: Int): Array<RequestStudentInfoForm?> {
            return arrayOfNulls(size)
        }
    }
}
