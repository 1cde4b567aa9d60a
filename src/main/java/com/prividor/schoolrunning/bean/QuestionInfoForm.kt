/*
 * Holds one answered-question record for a run task: the ids of the student and their school,
 * college, major and class, the run and games types, the chosen answer and its status, and track
 * time and dot data kept as strings. It moves between Android components through Parcel.
 * writeToParcel flattens the fields, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same fixed order. answerStatusStr turns the numeric status into a display
 * label.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class QuestionInfoForm() : Parcelable {
    var taskInfoId: String? = null
    var taskId: String? = null
    var studentId: String? = null
    var schoolId: String? = null
    var collegeId: String? = null
    var majorId: String? = null
    var classesId: String? = null
    var runType: Int? = null
    var gamesType: Int? = null
    var examQuestionBankId: String? = null
    var answerOption: String? = null
    var answerStatus: Int? = null
    var trackTime: String? = null
    var trackDotList: String? = null
    var trackDotIndex: String? = null
    var trackDotCoordinate: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering or adding a field on one side only would shift every later value into
     * the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        taskInfoId = parcel.readString()
        taskId = parcel.readString()
        studentId = parcel.readString()
        schoolId = parcel.readString()
        collegeId = parcel.readString()
        majorId = parcel.readString()
        classesId = parcel.readString()
        // The three Int fields use readValue, not readInt, because writeValue stores a type tag,
        // so a null Int survives the round trip. The as? Int cast leaves the field null if the tag
        // held any other type.
        runType = parcel.readValue(Int::class.java.classLoader) as? Int
        gamesType = parcel.readValue(Int::class.java.classLoader) as? Int
        examQuestionBankId = parcel.readString()
        answerOption = parcel.readString()
        answerStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        trackTime = parcel.readString()
        trackDotList = parcel.readString()
        trackDotIndex = parcel.readString()
        trackDotCoordinate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskInfoId)
        parcel.writeString(taskId)
        parcel.writeString(studentId)
        parcel.writeString(schoolId)
        parcel.writeString(collegeId)
        parcel.writeString(majorId)
        parcel.writeString(classesId)
        parcel.writeValue(runType)
        parcel.writeValue(gamesType)
        parcel.writeString(examQuestionBankId)
        parcel.writeString(answerOption)
        parcel.writeValue(answerStatus)
        parcel.writeString(trackTime)
        parcel.writeString(trackDotList)
        parcel.writeString(trackDotIndex)
        parcel.writeString(trackDotCoordinate)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionInfoForm> {
        override fun createFromParcel(parcel: Parcel): QuestionInfoForm {
            return QuestionInfoForm(parcel)
        }

        override fun newArray(size: Int): Array<QuestionInfoForm?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "QuestionInfoForm(taskInfoId=$taskInfoId, taskId=$taskId, studentId=$studentId, schoolId=$schoolId, collegeId=$collegeId, majorId=$majorId, classesId=$classesId, runType=$runType, gamesType=$gamesType, examQuestionBankId=$examQuestionBankId, answerOption=$answerOption, answerStatus=$answerStatus, trackTime=$trackTime, trackDotList=$trackDotList, trackDotIndex=$trackDotIndex, trackDotCoordinate=$trackDotCoordinate)"
    }

    /**
     * 回答状态 1 全对 2 部分对 3 全错 4 没答题 5 答案缺失
     */
    val answerStatusStr: String get() {
        // Any value outside 1 to 5, null included, falls through to the else label. For example,
        // answerStatus = 3 picks the third branch.
        return when (answerStatus) {
            1 -> "全部对"
            2 -> "部分对"
            3 -> "全部错"
            4 -> "没答题"
            5 -> "答案缺失"
            else -> "未知"
        }
    }

}
