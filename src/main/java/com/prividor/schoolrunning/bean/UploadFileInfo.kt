/*
 * Holds the metadata of one uploaded file, along with the student, task and track-point values it
 * belongs to, and moves it between Android components as a Parcelable. writeToParcel writes
 * fifteen strings and the Parcel constructor reads them back in the same order, so the two lists
 * must be edited together; a field added to one but not the other shifts every later value.
 * CREATOR rebuilds instances through that constructor.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class UploadFileInfo() : Parcelable {
    //key id
    var keyId: String = UUID.randomUUID().toString()

    var id: String = ""

    //创建时间
    var createTime: String = ""

    // 	实际文件id
    var fileId: String = ""

    // 文件名称
    var fileName: String = ""

    // 文件大小
    var fileSize: String = ""

    // 文件类型
    var fileType: String = ""

    // 	文件url
    var fileUrl: String = ""

    // 学生id
    var studentId: String = ""

    // 任务ID
    var taskInfoId: String = ""

    // 轨迹ID
    var trackId = ""

    // 轨迹时间
    var trackTime = ""

    // 轨迹点列表
    var trackDotList = ""

    // 轨迹点序号
    var trackDotIndex: String ?= null

    // 轨迹点坐标
    var trackDotCoordinate: String ?= null

    constructor(parcel: Parcel) : this() {
        // Kotlin's toString() on a null read gives the text "null" rather than null; writeToParcel
        // only writes these fields from non-null properties, so that case arises only from a
        // parcel filled elsewhere.
        keyId = parcel.readString().toString()
        id = parcel.readString().toString()
        createTime = parcel.readString().toString()
        fileId = parcel.readString().toString()
        fileName = parcel.readString().toString()
        fileSize = parcel.readString().toString()
        fileType = parcel.readString().toString()
        fileUrl = parcel.readString().toString()
        studentId = parcel.readString().toString()
        taskInfoId = parcel.readString().toString()
        trackId = parcel.readString().toString()
        trackTime = parcel.readString().toString()
        trackDotList = parcel.readString().toString()
        // The two nullable track-point fields skip toString(), so a null that was sent stays null.
        trackDotIndex = parcel.readString()
        trackDotCoordinate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyId)
        parcel.writeString(id)
        parcel.writeString(createTime)
        parcel.writeString(fileId)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(fileType)
        parcel.writeString(fileUrl)
        parcel.writeString(studentId)
        parcel.writeString(taskInfoId)
        parcel.writeString(trackId)
        parcel.writeString(trackTime)
        parcel.writeString(trackDotList)
        parcel.writeString(trackDotIndex)
        parcel.writeString(trackDotCoordinate)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "UploadFileInfo(keyId='$keyId', id='$id', createTime='$createTime', fileId='$fileId', fileName='$fileName', fileSize='$fileSize', fileType='$fileType', fileUrl='$fileUrl', studentId='$studentId', taskInfoId='$taskInfoId', trackId='$trackId', trackTime='$trackTime', trackDotList='$trackDotList', trackDotIndex=$trackDotIndex, trackDotCoordinate=$trackDotCoordinate)"
    }


    companion object CREATOR : Parcelable.Creator<UploadFileInfo> {
        override fun createFromParcel(parcel: Parcel): UploadFileInfo {
            return UploadFileInfo(parcel)
        }

        override fun newArray(size: Int): Array<UploadFileInfo?> {
            return arrayOfNulls(size)
        }
    }

}
