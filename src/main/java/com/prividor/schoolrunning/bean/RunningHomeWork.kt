/*
 * Holds one running assignment: its name, owning school, faculty and class, a state code, distance
 * and time targets with progress so far, a creation time and a list of location strings. It is
 * Parcelable, and the constructor and writeToParcel must stay in lockstep over the sequence given
 * in the class comment.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcel layout is homeWorkName, school, workState, the four target/complete ints,
 * createTime, then faculty, gradeClass and latLngList. Reading and writing must follow the same sequence.
 */
class RunningHomeWork() : Parcelable {
    var homeWorkName: String? = null
    var school: String? = null
    var faculty: String? = null
    var gradeClass: String? = null
    var workState: Int = 0
    var latLngList: List<String>? = null
    var targetDistance: Int = 0
    var targetTime: Int = 0
    var completeDistance: Int = 0
    var completeTime: Int = 0
    var createTime: String? = null

    /**
     * Reads do not follow the declaration order above, so faculty and gradeClass are read after
     * createTime.
     */
    constructor(parcel: Parcel) : this() {
        homeWorkName = parcel.readString()
        school = parcel.readString()
        workState = parcel.readInt()
        targetDistance = parcel.readInt()
        targetTime = parcel.readInt()
        completeDistance = parcel.readInt()
        completeTime = parcel.readInt()
        createTime = parcel.readString()
        faculty = parcel.readString()
        gradeClass = parcel.readString()
        // Null and empty stay distinct: a null list is written as a null marker and comes back
        // null, while an empty list comes back as an empty ArrayList.
        latLngList = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(homeWorkName)
        parcel.writeString(school)
        parcel.writeInt(workState)
        parcel.writeInt(targetDistance)
        parcel.writeInt(targetTime)
        parcel.writeInt(completeDistance)
        parcel.writeInt(completeTime)
        parcel.writeString(createTime)
        parcel.writeString(faculty)
        parcel.writeString(gradeClass)
        parcel.writeStringList(latLngList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunningHomeWork> {
        override fun createFromParcel(parcel: Parcel): RunningHomeWork {
            return RunningHomeWork(parcel)
        }

        override fun newArray(size: Int): Array<RunningHomeWork?> {
            return arrayOfNulls(size)
        }
    }
}
