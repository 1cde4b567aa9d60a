/*
 * Holds one teacher's record and lets it travel between Android components as a Parcelable. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * is what the framework calls to rebuild instances or arrays. Two computed properties turn the
 * numeric state and sex codes into display text.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 教师信息
 */
class TeacherInfo() : Parcelable {
    var id: String? = null
    var teacherCode: String? = null
    var teacherName: String? = null
    var schoolId: String? = null
    var collegeId: String? = null
    var majorId: String? = null
    var classesId: String? = null
    var sex: Int = 0
    var state: Int = 0
    var idNumber: String? = null
    var birthday: String? = null
    var homeAddress: String? = null
    var createTime: String? = null
    var updateTime: String? = null
    var userId: String? = null
    var openId: String? = null
    /**
     * Selection flag kept alongside the record data; it is parcelled as a single byte, so it
     * survives being passed between screens.
     */
    var mChecked: Boolean = false

    /**
     * Reads fields back in the same sequence writeToParcel uses; adding, removing or reordering a
     * field in one method without the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        teacherCode = parcel.readString()
        teacherName = parcel.readString()
        schoolId = parcel.readString()
        collegeId = parcel.readString()
        majorId = parcel.readString()
        classesId = parcel.readString()
        sex = parcel.readInt()
        state = parcel.readInt()
        idNumber = parcel.readString()
        birthday = parcel.readString()
        homeAddress = parcel.readString()
        createTime = parcel.readString()
        updateTime = parcel.readString()
        userId = parcel.readString()
        openId = parcel.readString()
        // A byte of 1 written for true reads back as true; any non-zero byte counts as true.
        mChecked = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(teacherCode)
        parcel.writeString(teacherName)
        parcel.writeString(schoolId)
        parcel.writeString(collegeId)
        parcel.writeString(majorId)
        parcel.writeString(classesId)
        parcel.writeInt(sex)
        parcel.writeInt(state)
        parcel.writeString(idNumber)
        parcel.writeString(birthday)
        parcel.writeString(homeAddress)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(userId)
        parcel.writeString(openId)
        parcel.writeByte(if (mChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** 状态说明 */
    val statusStr: Any
        get() = when (state) {
            1 -> "在校"
            2 -> "毕业"
            else -> Unit
        }

    /** 性别说明 */
    val sexStr: String
        get() = when (sex) {
            // Code 1 is male and 2 is female; any other value, including the default 0, yields the
            // unknown label.
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }

    companion object CREATOR : Parcelable.Creator<TeacherInfo> {
        override fun createFromParcel(parcel: Parcel): TeacherInfo {
            return TeacherInfo(parcel)
        }

        override fun newArray(size: Int): Array<TeacherInfo?> {
            return arrayOfNulls(size)
        }
    }
}
