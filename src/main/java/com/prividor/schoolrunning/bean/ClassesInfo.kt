/*
 * Holds the id, name, code, school id and college id of a class as plain strings, and carries them
 * between Android components as a Parcelable. writeToParcel writes the five strings in the order
 * that the Parcel constructor reads them back, and CREATOR rebuilds instances from a Parcel.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class ClassesInfo() : Parcelable {

    var id: String = ""
    var classesName: String = ""
    var schoolId: String = ""
    var collegeId: String = ""
    var classesCode: String = ""

    /**
     * Reads the fields in the same order that writeToParcel writes them; a null string comes back
     * as the text "null".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        classesName = parcel.readString().toString()
        schoolId = parcel.readString().toString()
        collegeId = parcel.readString().toString()
        classesCode = parcel.readString().toString()
    }

    /**
     * Changing this order requires the same change in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(classesName)
            writeString(schoolId)
            writeString(collegeId)
            writeString(classesCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassesInfo> {
        override fun createFromParcel(parcel: Parcel): ClassesInfo {
            return ClassesInfo(parcel)
        }

        override fun newArray(size: Int): Array<ClassesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
