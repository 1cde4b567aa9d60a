/*
 * Holds optional query fields (student, teacher, homework, paging, task status filters and linked
 * running-video ids) and carries them across an Android Parcel. The Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them, and CREATOR routes unparceling to
 * that constructor. Every field is nullable, and boxed Ints go through writeValue/readValue so
 * that a null survives the round trip.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RequestTaskForm() : Parcelable {

    var studentId: String? = null

    var teacherId: String? = null

    var homeworkId: String? = null

    var runType: Int? = null

    var recordCount: Int? = null

    var pageNo: Int? = null

    var pageSize: Int? = null
    var studentName: String? = null
    var taskStatusIn: MutableList<Int>? = null
    var taskLastfinishTime: MutableList<String>? = null
    var taskStatus: Int? = null


    // 体育成绩关联的跑步视频id
    var videoPublishTaskItemId: String? = null
    var videoPublishTaskId: String? = null
    var videoPublishId: String? = null
    var videoStatus: Int? = null;// 体育成绩关联的跑步视频相关记录的状态

    /**
     * Both lists are created before readList fills them, and they are always still null right
     * after this(). So a list written as null comes back as an empty list, not as null.
     */
    constructor(parcel: Parcel) : this() {
        studentId = parcel.readString()
        teacherId = parcel.readString()
        homeworkId = parcel.readString()
        // readValue returns null when a null was written, and the as? cast keeps that null instead
        // of throwing.
        runType = parcel.readValue(Int::class.java.classLoader) as? Int
        recordCount = parcel.readValue(Int::class.java.classLoader) as? Int
        pageNo = parcel.readValue(Int::class.java.classLoader) as? Int
        pageSize = parcel.readValue(Int::class.java.classLoader) as? Int
        studentName = parcel.readString()
        if (taskStatusIn == null) {
            taskStatusIn = mutableListOf()
        }
        parcel.readList(taskStatusIn!!, Int::class.java.classLoader)
        if (this.taskLastfinishTime == null) {
            this.taskLastfinishTime = mutableListOf()
        }
        parcel.readList(taskLastfinishTime!!, String::class.java.classLoader)
        taskStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        videoPublishTaskItemId = parcel.readString()
        videoPublishTaskId = parcel.readString()
        videoPublishId = parcel.readString()
        videoStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Field order here must stay identical to the Parcel constructor. A new field has to go in at
     * the same position in both, or every later value is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeString(teacherId)
        parcel.writeString(homeworkId)
        parcel.writeValue(runType)
        parcel.writeValue(recordCount)
        parcel.writeValue(pageNo)
        parcel.writeValue(pageSize)
        parcel.writeString(studentName)
        parcel.writeList(taskStatusIn)
        parcel.writeList(taskLastfinishTime)
        parcel.writeValue(taskStatus)
        parcel.writeString(videoPublishTaskItemId)
        parcel.writeString(videoPublishTaskId)
        parcel.writeString(videoPublishId)
        parcel.writeValue(videoStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestTaskForm> {
        override fun createFromParcel(parcel: Parcel): RequestTaskForm {
            return RequestTaskForm(parcel)
        }

        override fun newArray(size: Int): Array<RequestTaskForm?> {
            return arrayOfNulls(size)
        }
    }
}
