/*
 * Gathers the identifiers and data of one track record into a Parcelable form: student, task,
 * track, the school hierarchy, a face file name, a time, and dot list, index and coordinate
 * strings. All twelve fields are nullable strings that are written and read in one fixed order,
 * and toString renders every field by name.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class TrackInfoForm() : Parcelable {
    var studentId: String? = null
    var taskInfoId: String? = null
    var trackId: String? = null
    var schoolId: String? = null
    var collegeId: String? = null
    var majorId: String? = null
    var classesId: String? = null
    var trackFaceFileName: String? = null
    var trackTime: String? = null
    var trackDotList: String? = null
    var trackDotIndex: String? = null
    var trackDotCoordinate: String? = null

    /**
     * Reads in the same order writeToParcel writes; since all fields are strings, a reorder would
     * not fail but would silently place values in the wrong properties.
     */
    constructor(parcel: Parcel) : this() {
        studentId = parcel.readString()
        taskInfoId = parcel.readString()
        trackId = parcel.readString()
        schoolId = parcel.readString()
        collegeId = parcel.readString()
        majorId = parcel.readString()
        classesId = parcel.readString()
        trackFaceFileName = parcel.readString()
        trackTime = parcel.readString()
        trackDotList = parcel.readString()
        trackDotIndex = parcel.readString()
        trackDotCoordinate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeString(taskInfoId)
        parcel.writeString(trackId)
        parcel.writeString(schoolId)
        parcel.writeString(collegeId)
        parcel.writeString(majorId)
        parcel.writeString(classesId)
        parcel.writeString(trackFaceFileName)
        parcel.writeString(trackTime)
        parcel.writeString(trackDotList)
        parcel.writeString(trackDotIndex)
        parcel.writeString(trackDotCoordinate)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Builds one line naming all twelve fields; a null field prints as the text null through
        // the string template.
        return "TrackInfoForm(studentId=$studentId, taskInfoId=$taskInfoId," +
                " trackId=$trackId, schoolId=$schoolId, collegeId=$collegeId," +
                " majorId=$majorId, classesId=$classesId, trackFaceFileName=$trackFaceFileName," +
                " trackTime=$trackTime, trackDotList=$trackDotList, trackDotIndex=$trackDotIndex," +
                " trackDotCoordinate=$trackDotCoordinate)"
    }

    companion object CREATOR : Parcelable.Creator<TrackInfoForm> {
        override fun createFromParcel(parcel: Parcel): TrackInfoForm {
            return TrackInfoForm(parcel)
        }

        override fun newArray(size: Int): Array<TrackInfoForm?> {
            return arrayOfNulls(size)
        }
    }
}
