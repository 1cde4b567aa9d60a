/*
 * Carries one video's name, size, URLs, publish identifiers and check-in record through Android
 * parcels, plus a list-selection flag and a check-in label derived from status. writeToParcel
 * writes eighteen values, and the Parcel constructor mirrors their types and order; a mismatch in
 * either would misread every later value.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class VideoInfo() : Parcelable {
     var videoName: String? = null // 视频名称
     var videoType: Int = 0
     var videoStatus: Int = 0

     /**
      * videoSize is a Float and videoTime, createTime and recordTime are Longs, so each must use
      * readFloat or readLong to keep the byte offsets of the following values right.
      */
     var videoSize: Float = 0f // 视频大小
     var videoTime: Long = 0 // 视频时间
     var videoSuffix: String? = null // 视频后缀
     var videoUrl: String? = null // 视频URL
     var id: String?= null
     var videoPublishTaskId: String?= null
     var videoPublishId: String?= null
     var videoId: String?= null
     var createTime:Long= 0 // 创建时间
     var status: Int = 0  // 视频状态 3:已打卡
     var recordCount : Int = 0
     var recordTime: Long = 0

     var videoCoverImgUrl : String? = null//视频封面图url
     var type :  String?= null

     /**
      * this() runs every property initializer first, including mChecked's default of false, so the
      * body can assign mChecked even though it is declared further down.
      */
     constructor(parcel: Parcel) : this() {
          videoName = parcel.readString()
          videoType = parcel.readInt()
          videoStatus = parcel.readInt()
          videoSize = parcel.readFloat()
          videoTime = parcel.readLong()
          videoSuffix = parcel.readString()
          videoUrl = parcel.readString()
          id = parcel.readString()
          videoPublishTaskId = parcel.readString()
          videoPublishId = parcel.readString()
          videoId = parcel.readString()
          createTime = parcel.readLong()
          status = parcel.readInt()
          recordCount = parcel.readInt()
          recordTime = parcel.readLong()
          videoCoverImgUrl = parcel.readString()
          type = parcel.readString()
          // The flag travels as one byte, and any non-zero byte reads back as true.
          mChecked = parcel.readByte()!=0.toByte()
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(videoName)
          parcel.writeInt(videoType)
          parcel.writeInt(videoStatus)
          parcel.writeFloat(videoSize)
          parcel.writeLong(videoTime)
          parcel.writeString(videoSuffix)
          parcel.writeString(videoUrl)
          parcel.writeString(id)
          parcel.writeString(videoPublishTaskId)
          parcel.writeString(videoPublishId)
          parcel.writeString(videoId)
          parcel.writeLong(createTime)
          parcel.writeInt(status)
          parcel.writeInt(recordCount)
          parcel.writeLong(recordTime)
          parcel.writeString(videoCoverImgUrl)
          parcel.writeString(type)
          parcel.writeByte(if(mChecked) 1.toByte() else 0.toByte())
     }

     override fun describeContents(): Int {
          return 0
     }

     var mChecked: Boolean = false

     /**
      * Computed from status only, not from videoStatus, and never parceled: status 3 gives the
      * checked-in label, while 0 or any other value gives the not-checked-in label.
      */
     val statusStr: String get() {
          if (status == 3) {
               return "已打卡"
          }
          return "未打卡"
     }

     companion object CREATOR : Parcelable.Creator<VideoInfo> {
          override fun createFromParcel(parcel: Parcel): VideoInfo {
               return VideoInfo(parcel)
          }

          override fun newArray(size: Int): Array<VideoInfo?> {
               return arrayOfNulls(size)
          }
     }

}
