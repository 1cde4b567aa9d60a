/*
 * Carries one sign-in record as eight non-null strings and moves it through Android Parcels.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order, so the two lists must stay aligned; CREATOR hands unparcelling to that
 * constructor.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class SignInRecordInfo() : Parcelable {
    var id: String = ""
    var taskId: String = ""
    var studentId: String = ""
    var trackId: String = ""
    var trackFaceFileName: String = ""
    var creationTime: String = ""
    var taskInfoId: String = ""
    var trackPassList: String = ""

    constructor(parcel: Parcel) : this() {
        // Every field is non-null, so writeToParcel writes only real strings, and toString
        // converts the nullable result of readString to the non-null type.
        id = parcel.readString().toString()
        taskId = parcel.readString().toString()
        studentId = parcel.readString().toString()
        trackId = parcel.readString().toString()
        trackFaceFileName = parcel.readString().toString()
        creationTime = parcel.readString().toString()
        taskInfoId = parcel.readString().toString()
        trackPassList = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(taskId)
        parcel.writeString(studentId)
        parcel.writeString(trackId)
        parcel.writeString(trackFaceFileName)
        parcel.writeString(creationTime)
        parcel.writeString(taskInfoId)
        parcel.writeString(trackPassList)
    }

    /**
     * Zero, since no file descriptors are parceled.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInRecordInfo> {
        override fun createFromParcel(parcel: Parcel): SignInRecordInfo {
            return SignInRecordInfo(parcel)
        }

        override fun newArray(size: Int): Array<SignInRecordInfo?> {
            return arrayOfNulls(size)
        }
    }
}
