/*
 * Describes a school entry with its grade range, division, project and sync settings, and copies
 * it to and from a Parcel for passing between Android components. The reads in the constructor
 * follow the exact sequence of writes in writeToParcel.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class SchoolCS() : Parcelable {
    var divisionPath: String? = null
    var minGrade = ""
    var city: String? = null
    var maxGrade = 0
    var templateID: String? = null
    var projectClass = 0
    var url = ""
    var currentYear = 0
    var createTime = ""
    var name = ""
    var maxStudentCount = 0
    var id = ""
    var divisionID = ""
    var projectID: String? = null
    var thirdSyncPlateForm:String?=null

    /**
     * Nullable properties take readString() as it is, so a written null comes back as null. The
     * non-null ones go through toString() to fit their String type. maxGrade is an Int while
     * minGrade is a String, so each uses its own read call at its own slot.
     */
    constructor(parcel: Parcel) : this() {
        divisionPath = parcel.readString()
        minGrade = parcel.readString().toString()
        city = parcel.readString()
        maxGrade = parcel.readInt()
        templateID = parcel.readString()
        projectClass = parcel.readInt()
        url = parcel.readString().toString()
        currentYear = parcel.readInt()
        createTime = parcel.readString().toString()
        name = parcel.readString().toString()
        maxStudentCount = parcel.readInt()
        id = parcel.readString().toString()
        divisionID = parcel.readString().toString()
        projectID = parcel.readString()
        thirdSyncPlateForm = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(divisionPath)
        parcel.writeString(minGrade)
        parcel.writeString(city)
        parcel.writeInt(maxGrade)
        parcel.writeString(templateID)
        parcel.writeInt(projectClass)
        parcel.writeString(url)
        parcel.writeInt(currentYear)
        parcel.writeString(createTime)
        parcel.writeString(name)
        parcel.writeInt(maxStudentCount)
        parcel.writeString(id)
        parcel.writeString(divisionID)
        parcel.writeString(projectID)
        parcel.writeString(thirdSyncPlateForm)
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolCS> {
        override fun createFromParcel(parcel: Parcel): SchoolCS {
            return SchoolCS(parcel)
        }

        override fun newArray(size: Int): Array<SchoolCS?> {
            return arrayOfNulls(size)
        }
    }
}
