/*
 * Represents one finished exercise session as a Parcelable: its timings, distance, speeds, status,
 * the owning student and task, track data, totals, and four nested lists of track, answer, pace
 * and step records. writeToParcel writes the scalar fields in declaration order and then the four
 * typed lists. The Parcel constructor reads them back in the same sequence and hands each list
 * element to its own class's companion Creator. Because this() runs first, every instance,
 * including one rebuilt from a Parcel, briefly gets a fresh UUID before the parceled id replaces
 * it.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class RunningRecordForm() : Parcelable {

    /**
     * Each newly built form gets its own random UUID string, so separately built forms have
     * distinct ids by default. The inferred type is non-null String.
     */
    var id = UUID.randomUUID().toString()                             //  String  id  ID
    var playTime: Int = 0                                             //  number  playTime  时长秒
    var playDistance: Int = 0                                         //  number  playDistance  距离 m
    var maxSpeed: Float = 0f                                          //  number  maxSpeed  最高速度 m/s
    var minSpeed: Float = 0f                                          //  number  minSpeed  最低速度 m/s
    var aveSpeed: Float = 0f                                          //  number  aveSpeed  平均速度 m/s
    var playEndTime: String? = null                                   //  DateTime  playEndTime  结束时间
    var playStartTime: String? = null                                 //  DateTime  playStartTime  比赛时间
    var playStatus: Int = 0                                           //  number  playStatus  状态 "0   Normal, 1   Abnormal "
    var studentId: String? = null                                     //  String  studentId  ID
    var taskId: String? = null                                        //  String  taskId  种类ID
    var trackDotList: String? = null                                  //  String  trackDotList  经纬度数据[LatLng]    LatLng   {经度,纬度}
    var trackFaceFileName: String? = null                             //  String  trackFaceFileName  截图文件名称
    var createTime: String? = null                                    //  DateTime  createTime  创建时间
    /**
     * Defaults to 1, which the comment maps to running; reading from a Parcel overwrites it with
     * whatever was written.
     */
    var gamesType: Int = 1                                            //  Number  gameType 运动的种类 1：跑步

    var stepNumberTotal: Int = 0                                      //  Number  stepNumberTotal   总步数
    var caloriesBurnedTotal: Float = 0f                               //  Number  caloriesBurned  消耗卡路里
    var trackPassList: String? = null                                 //  String  trackPassList
    var infoTrackList: List<TrackInfoForm>? = null                    //  List[TrackInfoForm]  infoTrackList  轨迹数据集合
    var infoAnswerList: List<QuestionInfoForm>? = null                //  List[QuestionInfoForm]  infoAnswerList  问题集合
    var infoConfigSpeedList: List<ConfigSpeed>? = null                //  List[ConfigSpeed]  infoConfigSpeedList   配速集合
    var infoStepNumberList: List<StepNumber>? = null                  //  List[StepNumber]  infoStepNumberList   步数集合

    constructor(parcel: Parcel) : this() {
        // id is non-null when written, so toString() only narrows readString's nullable return
        // type to String.
        id = parcel.readString().toString()
        playTime = parcel.readInt()
        playDistance = parcel.readInt()
        maxSpeed = parcel.readFloat()
        minSpeed = parcel.readFloat()
        aveSpeed = parcel.readFloat()
        playEndTime = parcel.readString()
        playStartTime = parcel.readString()
        playStatus = parcel.readInt()
        studentId = parcel.readString()
        taskId = parcel.readString()
        trackDotList = parcel.readString()
        trackFaceFileName = parcel.readString()
        createTime = parcel.readString()
        // gamesType sits between createTime and stepNumberTotal in both methods. Ints and floats
        // carry no tags, so a read out of position silently shifts every later value.
        gamesType = parcel.readInt()
        stepNumberTotal = parcel.readInt()
        caloriesBurnedTotal = parcel.readFloat()
        trackPassList = parcel.readString()
        // Passing the class name uses its companion as the Parcelable.Creator. A list written as
        // null is read back as null, and an empty one as an empty ArrayList.
        infoTrackList = parcel.createTypedArrayList(TrackInfoForm)
        infoAnswerList = parcel.createTypedArrayList(QuestionInfoForm)
        infoConfigSpeedList = parcel.createTypedArrayList(ConfigSpeed)
        infoStepNumberList = parcel.createTypedArrayList(StepNumber)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(playTime)
        parcel.writeInt(playDistance)
        parcel.writeFloat(maxSpeed)
        parcel.writeFloat(minSpeed)
        parcel.writeFloat(aveSpeed)
        parcel.writeString(playEndTime)
        parcel.writeString(playStartTime)
        parcel.writeInt(playStatus)
        parcel.writeString(studentId)
        parcel.writeString(taskId)
        parcel.writeString(trackDotList)
        parcel.writeString(trackFaceFileName)
        parcel.writeString(createTime)
        parcel.writeInt(gamesType)
        parcel.writeInt(stepNumberTotal)
        parcel.writeFloat(caloriesBurnedTotal)
        parcel.writeString(trackPassList)
        // These four lists must stay last and in the same order as the reads. Each is
        // length-prefixed, and its elements are written through their own writeToParcel.
        parcel.writeTypedList(infoTrackList)
        parcel.writeTypedList(infoAnswerList)
        parcel.writeTypedList(infoConfigSpeedList)
        parcel.writeTypedList(infoStepNumberList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunningRecordForm> {
        override fun createFromParcel(parcel: Parcel): RunningRecordForm {
            return RunningRecordForm(parcel)
        }

        override fun newArray(size: Int): Array<RunningRecordForm?> {
            return arrayOfNulls(size)
        }
    }
}
