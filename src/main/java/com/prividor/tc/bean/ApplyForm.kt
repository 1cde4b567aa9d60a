/*
 * Represents one application record that can be flattened into a Parcel and rebuilt from it.
 * Strings and the four numeric ids are interleaved in a fixed sequence that the constructor and
 * writeToParcel share. Reading schoolId before physicalItems, for example, would shift every later
 * value by one slot.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @desc 申请记录
 */
class ApplyForm : Parcelable {

    var id: Int = 0
    var applyCode: String = ""
    var studentName: String = ""
    var studentCode: String = ""
    var physicalItems: String = ""
    var reasons: String = ""
    var currentGrade: String = ""
    var schoolYear: String = ""
    var creator: String = ""
    var schoolCode: String = ""
    var schoolId: Int = 0
    var collegeId: Int = 0
    var majorId: Int = 0
    var classesId: Int = 0

    constructor()

    /**
     * Each string read passes through toString, turning a null into the text "null", so every
     * String field is non-null after unparcelling.
     */
    constructor(parcel: Parcel) {
        id = parcel.readInt()
        applyCode = parcel.readString().toString()
        studentName = parcel.readString().toString()
        studentCode = parcel.readString().toString()
        physicalItems = parcel.readString().toString()
        schoolId = parcel.readInt()
        collegeId = parcel.readInt()
        majorId = parcel.readInt()
        classesId = parcel.readInt()
        reasons = parcel.readString().toString()
        currentGrade = parcel.readString().toString()
        schoolYear = parcel.readString().toString()
        creator = parcel.readString().toString()
        schoolCode = parcel.readString().toString()

    }

    /**
     * The flags value is ignored here. The order from id first to schoolCode last is the contract
     * that the Parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(applyCode)
        parcel.writeString(studentName)
        parcel.writeString(studentCode)
        parcel.writeString(physicalItems)
        parcel.writeInt(schoolId)
        parcel.writeInt(collegeId)
        parcel.writeInt(majorId)
        parcel.writeInt(classesId)
        parcel.writeString(reasons)
        parcel.writeString(currentGrade)
        parcel.writeString(schoolYear)
        parcel.writeString(creator)
        parcel.writeString(schoolCode)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplyForm> {
        override fun createFromParcel(parcel: Parcel): ApplyForm {
            return ApplyForm(parcel)
        }

        override fun newArray(size: Int): Array<ApplyForm?> {
            return arrayOfNulls(size)
        }
    }

}
