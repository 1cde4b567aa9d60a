/*
 * Holds the logged-in teaching user: ids for the user, teacher, student, school, college, major
 * and class, plus a mobile number, a numeric user type and optional role and permission lists.
 * Text fields default to empty strings and the lists to null. It travels between components as a
 * Parcelable, where writeToParcel and the Parcel constructor share one fixed order and CREATOR
 * rebuilds the object.
 */
package com.prividor.teaching.bean

import android.os.Parcel
import android.os.Parcelable

class TeachingUser() : Parcelable {

    // 主键id
    var id = ""

    // 用户名
    var username = ""

    // 类型
    var userType = 0

    // 教师id
    var teacherId = ""

    // 学生id
    var studentId = ""

    // 手机号
    var mobile = ""

    // 所属学校id
    var schoolId = ""

    //所属学院id
    var collegeId = ""

    //所属专业id
    var majorId = ""

    //所属班级id
    var classesId = ""

    //角色
    var roles: List<String>? = null

    //权限
    var permissions: List<String>? = null

    /**
     * Order must match writeToParcel, with userType read as an int third and the two lists read
     * last; null strings become the text "null".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        username = parcel.readString().toString()
        userType = parcel.readInt()
        teacherId = parcel.readString().toString()
        studentId = parcel.readString().toString()
        mobile = parcel.readString().toString()
        schoolId = parcel.readString().toString()
        collegeId = parcel.readString().toString()
        majorId = parcel.readString().toString()
        classesId = parcel.readString().toString()
        // A list written as null is read back as null, so roles and permissions keep their null
        // state across the parcel.
        roles = parcel.createStringArrayList()
        permissions = parcel.createStringArrayList()
    }

    companion object CREATOR : Parcelable.Creator<TeachingUser> {
        override fun createFromParcel(parcel: Parcel): TeachingUser {
            return TeachingUser(parcel)
        }

        override fun newArray(size: Int): Array<TeachingUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two string lists are written last, so any new field must go in the same position on both
     * sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeInt(userType)
        parcel.writeString(teacherId)
        parcel.writeString(studentId)
        parcel.writeString(mobile)
        parcel.writeString(schoolId)
        parcel.writeString(collegeId)
        parcel.writeString(majorId)
        parcel.writeString(classesId)
        parcel.writeStringList(roles)
        parcel.writeStringList(permissions)
    }
}
