/*
 * Carries the input for a video task, including its item list and the chosen student ids, and
 * passes it through a Parcel. Reading and writing follow one fixed field order, so both methods
 * must be changed together.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class PublishVideoTaskForm() : Parcelable {

    var id: String? = null
    var videoPublishName: String?= null
    var schoolId: String? = null
    var collegeId: String? = null
    var majorId: String? = null
    var classesId: String? = null
    var studentId: String? = null
    var teacherId: String? = null
    var lastFinishTime: String? = null
    var recordCount: Int? = null
    var recordTime: Int?= null
    var attendTotal: Int? = null
    var completeTotal: Int? = null
    var itemList: List<VideoInfo>? = null
    var selectType: String? = null
    var studentIds: List<String>? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        videoPublishName = parcel.readString()
        schoolId = parcel.readString()
        collegeId = parcel.readString()
        majorId = parcel.readString()
        classesId = parcel.readString()
        studentId = parcel.readString()
        teacherId = parcel.readString()
        lastFinishTime = parcel.readString()
        // The nullable Ints were written with writeValue, which stores a type tag before the
        // value, so a null survives the round trip and as? Int yields null instead of throwing.
        recordCount = parcel.readValue(Int::class.java.classLoader) as? Int
        recordTime = parcel.readValue(Int::class.java.classLoader) as? Int
        attendTotal = parcel.readValue(Int::class.java.classLoader) as? Int
        completeTotal = parcel.readValue(Int::class.java.classLoader) as? Int
        // writeTypedList marks a null list, so createTypedArrayList returns null again. Each
        // element is built through VideoInfo's companion, which must be its Parcelable.Creator.
        itemList = parcel.createTypedArrayList(VideoInfo)
        selectType = parcel.readString()
        // createStringArrayList likewise returns null for a list that writeStringList wrote as
        // null.
        studentIds = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(videoPublishName)
        parcel.writeString(schoolId)
        parcel.writeString(collegeId)
        parcel.writeString(majorId)
        parcel.writeString(classesId)
        parcel.writeString(studentId)
        parcel.writeString(teacherId)
        parcel.writeString(lastFinishTime)
        // writeValue is used rather than writeInt, since writeInt cannot take a null Int.
        parcel.writeValue(recordCount)
        parcel.writeValue(recordTime)
        parcel.writeValue(attendTotal)
        parcel.writeValue(completeTotal)
        parcel.writeTypedList(itemList)
        parcel.writeString(selectType)
        parcel.writeStringList(studentIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublishVideoTaskForm> {
        override fun createFromParcel(parcel: Parcel): PublishVideoTaskForm {
            return PublishVideoTaskForm(parcel)
        }

        override fun newArray(size: Int): Array<PublishVideoTaskForm?> {
            return arrayOfNulls(size)
        }
    }
}
