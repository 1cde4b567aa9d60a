/*
 * Describes a user profile, its body measurements and its linked module, student, school, major,
 * college and class objects, and rebuilds it on the receiving side through CREATOR. Primitive and
 * string fields travel as plain ints and strings. The nullable measurements, the module list and
 * the nested objects each use a Parcel call that also records absence, so a null that was sent
 * arrives as null.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable user profile. writeToParcel carries id through userCode in a fixed order that the
 * Parcel constructor repeats step for step.
 */
class User() : Parcelable {

    // ID
    var id: String = ""

    // 用户名
    var username: String = ""

    // 昵称
    var nickname: String  = ""

    // 头像
    var avatar: String = ""

    // 手机
    var mobile: String  = ""

    // 性别
    var sex = 0

    // 用户类型
    var userType = 0

    var height:Float ?= null

    var weight:Float ?= null

    var modules:List<ModuleInfo> ?= null

    var student : StudentInfo ?= null

    var school : SchoolInfo ?= null

    var major : MajorInfo ?= null

    var college : CollegeInfo ?= null

    var classes : ClassesInfo ?= null

    var bindingId : String?= null

    var createTime: String?= null

    var reviewStatus : Int = 0

    var userCode : String?= null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        sex = parcel.readInt()
        username = parcel.readString().toString()
        nickname = parcel.readString().toString()
        avatar = parcel.readString().toString()
        mobile = parcel.readString().toString()
        userType = parcel.readInt()
        // writeValue tags each value with its type, so a missing height is written as a null tag
        // and the safe cast yields null instead of throwing.
        height = parcel.readValue(Float::class.java.classLoader) as? Float
        weight = parcel.readValue(Float::class.java.classLoader) as? Float
        // writeTypedList marks a null list with a length of -1, which createTypedArrayList turns
        // back into null; each element is rebuilt by ModuleInfo.CREATOR.
        modules = parcel.createTypedArrayList(ModuleInfo.CREATOR)
        // writeParcelable stores each object's class name before its contents, and readParcelable
        // resolves that name with the given class loader, so a null object comes back as null and
        // these five reads must stay in the order they were written.
        student = parcel.readParcelable(StudentInfo::class.java.classLoader)
        school = parcel.readParcelable(SchoolInfo::class.java.classLoader)
        major = parcel.readParcelable(MajorInfo::class.java.classLoader)
        college = parcel.readParcelable(CollegeInfo::class.java.classLoader)
        classes = parcel.readParcelable(ClassesInfo::class.java.classLoader)
        bindingId = parcel.readString()
        createTime = parcel.readString()
        reviewStatus = parcel.readInt()
        userCode = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(sex)
        parcel.writeString(username)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(mobile)
        parcel.writeInt(userType)
        parcel.writeValue(height)
        parcel.writeValue(weight)
        parcel.writeTypedList(modules)
        parcel.writeParcelable(student, flags)
        parcel.writeParcelable(school, flags)
        parcel.writeParcelable(major, flags)
        parcel.writeParcelable(college, flags)
        parcel.writeParcelable(classes, flags)
        parcel.writeString(bindingId)
        parcel.writeString(createTime)
        parcel.writeInt(reviewStatus)
        parcel.writeString(userCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
