/*
 * Holds one student's profile: school and user codes, name, a status int, optional sex and grade,
 * class, facility, credential and project fields. It parcels them in a fixed order that differs
 * from the order the fields are declared in.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class TcStudentInfo() : Parcelable {
    var id: Int = 0
    var schoolCode: String = ""
    var userCode: String = ""
    var userName: String = ""
    var invalid: Int = 0
    /**
     * sex and grade are nullable Ints, so they go through writeValue and readValue, which store a
     * type tag and keep null distinct from 0.
     */
    var sex: Int? = null
    var grade: Int? = null
    var gradeName: String? = null
    var idNumber: String? = null
    var className: String? = null
    var classNumber: String? = null
    var classId: String? = null
    var facilityName: String? = null
    var facilityId: String? = null
    var facilitySubName: String? = null
    var password: String? = null
    var projectId: String? = null
    var schoolName: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // The three required strings become the text "null" if the parcel holds a null string,
        // since toString() is applied.
        schoolCode = parcel.readString().toString()
        userCode = parcel.readString().toString()
        userName = parcel.readString().toString()
        invalid = parcel.readInt()
        // readValue returns Any?, and the safe cast leaves the field null when the stored value is
        // null or not an Int.
        sex = parcel.readValue(Int::class.java.classLoader) as? Int
        grade = parcel.readValue(Int::class.java.classLoader) as? Int
        gradeName = parcel.readString()
        idNumber = parcel.readString()
        className = parcel.readString()
        classNumber = parcel.readString()
        classId = parcel.readString()
        facilityName = parcel.readString()
        facilityId = parcel.readString()
        // From here the reads go password, projectId, schoolName, then facilitySubName, mirroring
        // writeToParcel. facilitySubName comes last although it is declared before password, so
        // changing the order on only one side shifts every later string.
        password = parcel.readString()
        projectId = parcel.readString()
        schoolName = parcel.readString()
        facilitySubName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(schoolCode)
        parcel.writeString(userCode)
        parcel.writeString(userName)
        parcel.writeInt(invalid)
        parcel.writeValue(sex)
        parcel.writeValue(grade)
        parcel.writeString(gradeName)
        parcel.writeString(idNumber)
        parcel.writeString(className)
        parcel.writeString(classNumber)
        parcel.writeString(classId)
        parcel.writeString(facilityName)
        parcel.writeString(facilityId)
        parcel.writeString(password)
        parcel.writeString(projectId)
        parcel.writeString(schoolName)
        parcel.writeString(facilitySubName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TcStudentInfo> {
        override fun createFromParcel(parcel: Parcel): TcStudentInfo {
            return TcStudentInfo(parcel)
        }

        override fun newArray(size: Int): Array<TcStudentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
