/*
 * Describes a running area together with the school, college, major and class it is scoped to, and
 * makes it Parcelable. writeToParcel emits the twelve strings in declaration order, and the Parcel
 * constructor reads them back in that same order. Adding a field means inserting it at the same
 * position in both methods.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RunningArea() : Parcelable {

    var checkInPointList: String = ""
    var createTime: String = ""
    var id: String = ""
    var runningAreaName: String = ""
    var schoolId: String? = null
    var schoolName: String? = null
    var collegeId: String? = null
    var collegeName: String? = null
    var majorId: String? = null
    var majorName: String? = null
    var classesId: String? = null
    var classesName: String? = null


    constructor(parcel: Parcel) : this() {
        // These four fields are declared non-null, so writeToParcel never writes null for them.
        // toString() turns readString's nullable result into a String, and a null read would come
        // back as the text "null".
        checkInPointList = parcel.readString().toString()
        createTime = parcel.readString().toString()
        id = parcel.readString().toString()
        runningAreaName = parcel.readString().toString()
        // The scope ids and names are nullable and round-trip null unchanged.
        schoolId = parcel.readString()
        schoolName = parcel.readString()
        collegeId = parcel.readString()
        collegeName = parcel.readString()
        majorId = parcel.readString()
        majorName = parcel.readString()
        classesId = parcel.readString()
        classesName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkInPointList)
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeString(runningAreaName)
        parcel.writeString(schoolId)
        parcel.writeString(schoolName)
        parcel.writeString(collegeId)
        parcel.writeString(collegeName)
        parcel.writeString(majorId)
        parcel.writeString(majorName)
        parcel.writeString(classesId)
        parcel.writeString(classesName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunningArea> {
        override fun createFromParcel(parcel: Parcel): RunningArea {
            return RunningArea(parcel)
        }

        override fun newArray(size: Int): Array<RunningArea?> {
            return arrayOfNulls(size)
        }
    }

}
