/*
 * Holds a department node with its parent id, leader, contacts, sort order, status and the class,
 * college or school it is bound to, and carries it between Android components as a Parcelable.
 * Strings and ints are mixed in one fixed order that the Parcel constructor and writeToParcel
 * share. CREATOR rebuilds instances through the Parcel constructor. createTime is kept as a
 * string.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class DepartInfo() : Parcelable {

    var id: String = ""
    var name: String = ""

    //父id
    var parentId: String = ""
    var leaderUserId: String = ""
    var phone: String = ""
    var email: String = ""
    var bindingId: String = ""
    var createTime: String = ""

    //排序
    var sort = 0

    //1 表示正常，0 尚未完善user信息
    var status = 0

    //绑定类型 1 班级 2 学院 3 学校
    var bindingType = 0

    /**
     * The integer reads are placed among the string reads exactly as they were written; putting
     * sort, status or bindingType anywhere else would read string data as an int, or the other way
     * round. toString() turns a null string into the text "null".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        name = parcel.readString().toString()
        parentId = parcel.readString().toString()
        sort = parcel.readInt()
        leaderUserId = parcel.readString().toString()
        phone = parcel.readString().toString()
        email = parcel.readString().toString()
        status = parcel.readInt()
        bindingType = parcel.readInt()
        bindingId = parcel.readString().toString()
        createTime = parcel.readString().toString()
    }

    /**
     * This order is the layout that the Parcel constructor expects, so change both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(name)
            writeString(parentId)
            writeInt(sort)
            writeString(leaderUserId)
            writeString(phone)
            writeString(email)
            writeInt(status)
            writeInt(bindingType)
            writeString(bindingId)
            writeString(createTime)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this companion through the static CREATOR field to build instances and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<DepartInfo> {
        override fun createFromParcel(parcel: Parcel): DepartInfo {
            return DepartInfo(parcel)
        }

        override fun newArray(size: Int): Array<DepartInfo?> {
            return arrayOfNulls(size)
        }
    }
}
