/*
 * Describes a teacher account: login details, integer codes for sex, user type, status and review
 * state, and nested TeacherInfo, SchoolInfo, CollegeInfo and ClassesInfo objects, all parcelable
 * for passing between Android components. writeToParcel and the Parcel constructor share one field
 * order, which mixes ints in among the strings instead of following declaration order. Nested
 * objects go out with writeParcelable and come back with readParcelable using each class's own
 * loader. toString prints every field, including the nested objects.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class Teacher() : Parcelable{

    var id = ""
    var nickname = ""
    var avatar = ""
    var mobile = ""
    var username = ""
    var email = ""
    var bindingId = ""
    var loginIp = ""
    var deptId = ""
    var createTime = ""
    var loginDate = ""

    /**
     * sex
     */
    var sex: Int = 0
    /**
     * usertype
     */
    var userType: Int = 0
    /**
     * status
     */
    var status: Int = 0
    /**
     * 审核状态
     */
    var reviewStatus: Int = 0
    /**
     * 是否可以编辑
     */
    var reviewFlag: Int = 0
    /**
     * 审核说明
     */
    var remarks: String? = null
    var teacher: TeacherInfo? = null
    var school: SchoolInfo? = null
    var college: CollegeInfo? = null
    var classes: ClassesInfo? = null


    /**
     * Order is id, sex, nickname, avatar, mobile, userType and so on, with ints placed between
     * strings; moving any step here without the same move in writeToParcel misreads every value
     * after it.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        sex = parcel.readInt()
        nickname = parcel.readString().toString()
        avatar = parcel.readString().toString()
        mobile = parcel.readString().toString()
        userType = parcel.readInt()
        username = parcel.readString().toString()
        email = parcel.readString().toString()
        bindingId = parcel.readString().toString()
        loginIp = parcel.readString().toString()
        deptId = parcel.readString().toString()
        createTime = parcel.readString().toString()
        loginDate = parcel.readString().toString()
        status = parcel.readInt()
        reviewStatus = parcel.readInt()
        reviewFlag = parcel.readInt()
        // remarks is the only nullable String and is read without toString(), so a null remark
        // stays null.
        remarks = parcel.readString()
        // Each nested object is read with its own class's loader; a null written by
        // writeParcelable comes back as null.
        teacher = parcel.readParcelable(TeacherInfo::class.java.classLoader)
        school = parcel.readParcelable(SchoolInfo::class.java.classLoader)
        college = parcel.readParcelable(CollegeInfo::class.java.classLoader)
        classes = parcel.readParcelable(ClassesInfo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(sex)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(mobile)
        parcel.writeInt(userType)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(bindingId)
        parcel.writeString(loginIp)
        parcel.writeString(deptId)
        parcel.writeString(createTime)
        parcel.writeString(loginDate)
        parcel.writeInt(status)
        parcel.writeInt(reviewStatus)
        parcel.writeInt(reviewFlag)
        parcel.writeString(remarks)
        parcel.writeParcelable(teacher, flags)
        parcel.writeParcelable(school, flags)
        parcel.writeParcelable(college, flags)
        parcel.writeParcelable(classes, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Teacher> {
        override fun createFromParcel(parcel: Parcel): Teacher {
            return Teacher(parcel)
        }

        override fun newArray(size: Int): Array<Teacher?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Nested objects appear through their own toString() output, and a null one prints as null.
     */
    override fun toString(): String {
        return "Teacher(id='$id', sex=$sex, nickname='$nickname', avatar='$avatar', mobile='$mobile', userType=$userType, username='$username', email='$email', bindingId='$bindingId', loginIp='$loginIp', deptId='$deptId', createTime='$createTime', loginDate='$loginDate', status=$status, reviewStatus=$reviewStatus, reviewFlag=$reviewFlag, remarks=$remarks, teacher=$teacher, school=$school, college=$college, classes=$classes)"
    }
}
