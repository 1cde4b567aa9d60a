/*
 * Holds one student's record (enrolment data, school, college, major and class IDs and names,
 * coded state and sex, contact fields) so Android can pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must always change together. statusStr and sexStr turn the integer
 * codes into display labels. mChecked travels through the parcel as the last value, stored as one
 * byte.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class StudentInfo() : Parcelable {
    var id: String? = null //id

    //学籍编号
    var archivesCode: String? = null

    //学籍入学时间
    var archivesCreateTime: String? = null

    //入学日期
    var enrollmentTime: String? = null

    //学校id
    var schoolId: String? = null

    //学院id
    var collegeId: String? = null

    //专业id
    var majorId: String? = null

    //班级id
    var classesId: String? = null

    //状态 1在校 2毕业
    var state: Int = 0

    //学号
    var studentCode: String? = null

    //学生姓名
    var studentName: String? = null

    //学生性别 1 男 2 女 0 未知
    var sex: Int = 0

    //年级
    var grade: Int = 0


    //年级名称
    var gradeName: String? = null


    //头像
    var picture: String? = null

    //头像
    var pictureUrl: String? = null

    //创建时间
    var createTime: String? = null

    //学校名称
    var schoolName: String? = null

    //学院名称
    var collegeName: String? = null

    //专业名称
    var majorName: String? = null

    //班级名称
    var classesName: String? = null

    //家庭住址
    var homeAddress: String = ""

    //邮箱
    var email: String = ""

    //身份证号
    var idNumber: String = ""


    /**
     * Flag with no link to the other fields; it is parcelled last, as a single byte.
     */
    var mChecked: Boolean = false
    /**
     * Reads in exactly the order writeToParcel writes, so id comes eighth, after classesId, not
     * first as declared. A read out of step would shift every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        archivesCode = parcel.readString()
        archivesCreateTime = parcel.readString()
        enrollmentTime = parcel.readString()
        schoolId = parcel.readString()
        collegeId = parcel.readString()
        majorId = parcel.readString()
        classesId = parcel.readString()
        id = parcel.readString()
        state = parcel.readInt()
        studentCode = parcel.readString()
        studentName = parcel.readString()
        sex = parcel.readInt()
        grade = parcel.readInt()
        gradeName = parcel.readString()
        picture = parcel.readString()
        pictureUrl = parcel.readString()
        createTime = parcel.readString()
        schoolName = parcel.readString()
        collegeName = parcel.readString()
        majorName = parcel.readString()
        classesName = parcel.readString()
        // toString() turns the nullable read into a non-null String; these fields are non-null
        // when written, so the written text comes back unchanged.
        homeAddress = parcel.readString().toString()
        email = parcel.readString().toString()
        idNumber = parcel.readString().toString()
        mChecked = parcel.readByte() != 0.toByte() //为了取出boolean类型的数据，只能判断读取到的数据是否是0，若是0，则返回false，否则（只会为1），返回true
    }

    /**
     * This order is the wire format the Parcel constructor depends on; adding a field means
     * inserting it at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(archivesCode)
        dest.writeString(archivesCreateTime)
        dest.writeString(enrollmentTime)
        dest.writeString(schoolId)
        dest.writeString(collegeId)
        dest.writeString(majorId)
        dest.writeString(classesId)
        dest.writeString(id)
        dest.writeInt(state)
        dest.writeString(studentCode)
        dest.writeString(studentName)
        dest.writeInt(sex)
        dest.writeInt(grade)
        dest.writeString(gradeName)
        dest.writeString(picture)
        dest.writeString(pictureUrl)
        dest.writeString(createTime)
        dest.writeString(schoolName)
        dest.writeString(collegeName)
        dest.writeString(majorName)
        dest.writeString(classesName)

        dest.writeString(homeAddress)
        dest.writeString(email)
        dest.writeString(idNumber)
        dest.writeByte(if (mChecked) 1 else 0) //boolean类型只能先转为0或者1再写入
    }

    /**
     * Returning 0 marks the parcelled contents as holding no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Declared as Any but each branch returns a String: 1 gives 在校, 2 gives 毕业, and anything else,
     * including the default 0, gives 未知.
     */
    val statusStr: Any get() {
        return when (state) {
            1 -> "在校"
            2 -> "毕业"
            else -> "未知"
        }
    }

    /**
     * Maps 1 to 男 and 2 to 女; the default 0 or any other value gives 未知.
     */
    val sexStr: String get() {
        return when (sex) {
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up; createFromParcel just delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<StudentInfo> {
        override fun createFromParcel(parcel: Parcel): StudentInfo {
            return StudentInfo(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, used when a whole array of
         * these objects is read from a parcel.
         */
        override fun newArray(size: Int): Array<StudentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
