/*
 * Holds the id, name, code and owning school id of a college, and carries them between Android
 * components as a Parcelable. The four strings are written and read back in one fixed order, and
 * CREATOR builds instances through the Parcel constructor.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class CollegeInfo() : Parcelable {

    var id: String = ""
    var collegeName: String = ""
    var schoolId: String = ""
    var collegeCode: String = ""

    /**
     * Reads the fields in the order that writeToParcel wrote them; toString() turns a null string
     * into the text "null".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        collegeName = parcel.readString().toString()
        schoolId = parcel.readString().toString()
        collegeCode = parcel.readString().toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(collegeName)
            writeString(schoolId)
            writeString(collegeCode)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<CollegeInfo> {
        override fun createFromParcel(parcel: Parcel): CollegeInfo {
            return CollegeInfo(parcel)
        }

        override fun newArray(size: Int): Array<CollegeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
