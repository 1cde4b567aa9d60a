/*
 * Holds one run's summary, statistics and nested track, answer, pace and step lists as mutable
 * fields, and moves the whole record through Android Parcels. The Parcel constructor reads back
 * exactly the sequence that writeToParcel writes, and CREATOR hands unparcelling to that
 * constructor, so the two method bodies must change together. Fields are parceled in a different
 * order from their declarations, which does no harm as long as the two sequences match.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument constructor leaves every field at its declared default: gamesType starts at 1,
 * the other numbers start at zero and the references start at null.
 */
class RunningRecordInfo() : Parcelable {
    var aveSpeed: Float = 0f
    var playStatus: Int = 0
    var id: String? = null
    var playTime: Int = 0
    var playDistance: Double = 0.toDouble()
    var maxSpeed: Float = 0f
    var minSpeed: Float = 0f
    var trackDotList: String? = null
    var playEndTime: String? = null
    var playStartTime: String? = null
    var studentId: String? = null
    var taskId: String? = null
    var gamesType = 1
    var trackFaceFileName: String? = null
    var createTime: Long = 0
    var runType: Int = 0
    var trackPassList: String? = null
    var infoTrackList: MutableList<TrackInfoForm>? = null
    var checkInMethod: Int = 0
    var infoAnswerList: MutableList<QuestionInfoForm>? = null

    var hourSpeedTotal: Float = 0f
    var configSpeedTotal: Float = 0f
    var caloriesBurnedTotal: Double = 0.toDouble()
    var stepNumberTotal: Int = 0
    var stepRateTotal: Int = 0
    var strideTotal: Float = 0f
    var infoConfigSpeedList: List<ConfigSpeed>? = null
    var infoStepNumberList: List<StepNumber>? = null
    var taskname: String? = null

    /**
     * Each read must match the type and position of its write; adding a field to only one of the
     * two methods shifts every later value, so a new Int written before taskId would make taskId
     * read the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        playTime = parcel.readInt()
        playDistance = parcel.readDouble()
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
        createTime = parcel.readLong()
        gamesType = parcel.readInt()
        runType = parcel.readInt()
        trackPassList = parcel.readString()
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so an absent list stays null and does not become an empty list.
        infoTrackList = parcel.createTypedArrayList(TrackInfoForm.CREATOR)
        checkInMethod = parcel.readInt()
        infoAnswerList = parcel.createTypedArrayList(QuestionInfoForm.CREATOR)
        hourSpeedTotal = parcel.readFloat()
        configSpeedTotal = parcel.readFloat()
        caloriesBurnedTotal = parcel.readDouble()
        stepNumberTotal = parcel.readInt()
        stepRateTotal = parcel.readInt()
        strideTotal = parcel.readFloat()
        // infoConfigSpeedList and infoStepNumberList are declared as read-only List but receive
        // the ArrayList built here; ConfigSpeed and StepNumber must each expose a CREATOR for
        // these calls to compile.
        infoConfigSpeedList = parcel.createTypedArrayList(ConfigSpeed.CREATOR)
        infoStepNumberList = parcel.createTypedArrayList(StepNumber.CREATOR)
        taskname = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(playTime)
        parcel.writeDouble(playDistance)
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
        parcel.writeLong(createTime)
        parcel.writeInt(gamesType)
        parcel.writeInt(runType)
        parcel.writeString(trackPassList)
        parcel.writeTypedList(infoTrackList)
        parcel.writeInt(checkInMethod)
        parcel.writeTypedList(infoAnswerList)
        parcel.writeFloat(hourSpeedTotal)
        parcel.writeFloat(configSpeedTotal)
        parcel.writeDouble(caloriesBurnedTotal)
        parcel.writeInt(stepNumberTotal)
        parcel.writeInt(stepRateTotal)
        parcel.writeFloat(strideTotal)
        parcel.writeTypedList(infoConfigSpeedList)
        parcel.writeTypedList(infoStepNumberList)
        parcel.writeString(taskname)
    }

    /**
     * Zero declares that no file descriptors are among the parceled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunningRecordInfo> {
        override fun createFromParcel(parcel: Parcel): RunningRecordInfo {
            return RunningRecordInfo(parcel)
        }

        override fun newArray(size: Int): Array<RunningRecordInfo?> {
            return arrayOfNulls(size)
        }
    }
}
