/*
 * Holds one video task record in mutable properties and lets it pass between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel go through the same 27 fields in the same
 * order. Any field that is added, removed or retyped must therefore change in both methods at
 * once, or every later read gets the wrong bytes. taskStatusStr is worked out from taskStatus on
 * each access and is never written to the parcel.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty primary constructor leaves every field at its default, and the Parcel constructor
 * starts from those defaults before overwriting each field.
 */
class PublishVideoTask() : Parcelable {

    var id: String? = null 
    var videoPublishId: String? = null 
    var videoPublishName: String? = null 
    var schoolId: String? = null 
    var collegeId: String? = null 
    var majorId: String? = null 
    var classesId: String? = null 
    var studentId: String? = null 
    var teacherId: String? = null 
    var lastFinishTime: String = ""
    var taskStatus = 0  //2进行中，3已完成，其余未开始
    var recordCount = 0
    var recordTime = 0L
    var taskScore: String? = null 
    var lastUploadTime: String? = null 
    var attendTotal = 0
    var completeTotal = 0
    var recordTotal = 0
    var createTime = 0L  
    var schoolName: String = ""
    var collegeName: String = ""
    var majorName: String = ""
    var classesName: String = ""
    var studentName: String = ""
    var teacherName: String = ""
    var itemTotal = 0
    var itemCompleteTotal = 0

    /**
     * Reads in exactly the write order: nine nullable strings, then lastFinishTime, then the ints
     * and longs mixed in as they were written. Non-null String fields go through toString()
     * because readString() is typed as nullable. Since writeToParcel writes their non-null values,
     * a round trip gives back the same text.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        videoPublishId = parcel.readString()
        videoPublishName = parcel.readString()
        schoolId = parcel.readString()
        collegeId = parcel.readString()
        majorId = parcel.readString()
        classesId = parcel.readString()
        studentId = parcel.readString()
        teacherId = parcel.readString()
        lastFinishTime = parcel.readString().toString()
        taskStatus = parcel.readInt()
        recordCount = parcel.readInt()
        // recordTime and createTime are Long and use readLong, and reading either one as an Int
        // would shift every field after it.
        recordTime = parcel.readLong()
        taskScore = parcel.readString()
        lastUploadTime = parcel.readString()
        attendTotal = parcel.readInt()
        completeTotal = parcel.readInt()
        recordTotal = parcel.readInt()
        createTime = parcel.readLong()
        schoolName = parcel.readString().toString()
        collegeName = parcel.readString().toString()
        majorName = parcel.readString().toString()
        classesName = parcel.readString().toString()
        studentName = parcel.readString().toString()
        teacherName = parcel.readString().toString()
        itemTotal = parcel.readInt()
        itemCompleteTotal = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(videoPublishId)
        parcel.writeString(videoPublishName)
        parcel.writeString(schoolId)
        parcel.writeString(collegeId)
        parcel.writeString(majorId)
        parcel.writeString(classesId)
        parcel.writeString(studentId)
        parcel.writeString(teacherId)
        parcel.writeString(lastFinishTime)
        parcel.writeInt(taskStatus)
        parcel.writeInt(recordCount)
        parcel.writeLong(recordTime)
        parcel.writeString(taskScore)
        parcel.writeString(lastUploadTime)
        parcel.writeInt(attendTotal)
        parcel.writeInt(completeTotal)
        parcel.writeInt(recordTotal)
        parcel.writeLong(createTime)
        parcel.writeString(schoolName)
        parcel.writeString(collegeName)
        parcel.writeString(majorName)
        parcel.writeString(classesName)
        parcel.writeString(studentName)
        parcel.writeString(teacherName)
        parcel.writeInt(itemTotal)
        parcel.writeInt(itemCompleteTotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Computed on every read from taskStatus, so changing taskStatus changes the label at once;
     * for example, taskStatus 0 or 1 falls to the else branch.
     */
    val taskStatusStr: String get() {
        return when(taskStatus) {
            2 -> "进行中"
            3 -> "已完成"
            else -> "未开始"
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel reading
     * looks for. newArray returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<PublishVideoTask> {
        override fun createFromParcel(parcel: Parcel): PublishVideoTask {
            return PublishVideoTask(parcel)
        }

        override fun newArray(size: Int): Array<PublishVideoTask?> {
            return arrayOfNulls(size)
        }
    }
}
