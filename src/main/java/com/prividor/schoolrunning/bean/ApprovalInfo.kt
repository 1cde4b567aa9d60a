/*
 * Holds one running-approval record with its task and student details, and carries it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must list the
 * fields in the same order, because a Parcel keeps no field names. CREATOR rebuilds instances from
 * a Parcel through that constructor. The two read-only properties at the end turn the numeric
 * check-in type and approval status into display labels.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 跑步审批信息
 */
class ApprovalInfo() : Parcelable {
    //ID
    var id: String = ""

    //审批备注
    var approvalRemarks: String = ""

    //原因
    var reason: String = ""

    //原因图片地址
    var reasonUrl: String = ""

    //学生ID
    var studentId: String = ""

    //任务ID
    var taskId: String = ""

    //审批老师
    var teacherId: String = ""

    //学生名称
    var studentName: String = ""

    //任务名称
    var taskname: String = ""

    //游戏类型
    var gamesType = 1

    //跑区名称
    var runningAreaName: String = ""

    //审批状态（0 申请免测中 1 免测成功 2 免测失败）
    var applyForStatus: Int = 0

    //审批类型（1 不打卡免测 2 旷课免测）
    var applyForType: Int = 0

    //创建时间
    var createTime: Long = 0

    //任务时间(分钟)
    var taskTime: Int = 0

    //任务距离(米)
    var taskDistance: Int = 0

    //打卡类型（1顺序打卡 2无序打卡）
    var checkInType: Int = 0

    //打卡方式（1无效 2侧卡 3 原卡）
    var checkInMethod: Int = 0

    //审核时间
    var auditTime: String? = null

    /**
     * Reads each field in exactly the order writeToParcel wrote it, so moving or adding a field on
     * only one side shifts every later read. On a String? Kotlin's toString() gives the text
     * "null" for a null value rather than an empty string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        applyForStatus = parcel.readInt()
        applyForType = parcel.readInt()
        approvalRemarks = parcel.readString().toString()
        createTime = parcel.readLong()
        reason = parcel.readString().toString()
        reasonUrl = parcel.readString().toString()
        studentId = parcel.readString().toString()
        taskId = parcel.readString().toString()
        teacherId = parcel.readString().toString()
        studentName = parcel.readString().toString()
        taskname = parcel.readString().toString()
        gamesType = parcel.readInt()
        taskTime = parcel.readInt()
        taskDistance = parcel.readInt()
        checkInType = parcel.readInt()
        checkInMethod = parcel.readInt()
        runningAreaName = parcel.readString().toString()
        // auditTime is the only string read without toString(), so a null that writeToParcel wrote
        // comes back as null.
        auditTime = parcel.readString()
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeInt(applyForStatus)
            writeInt(applyForType)
            writeString(approvalRemarks)
            writeLong(createTime)
            writeString(reason)
            writeString(reasonUrl)
            writeString(studentId)
            writeString(taskId)
            writeString(teacherId)
            writeString(studentName)
            writeString(taskname)
            writeInt(gamesType)
            writeInt(taskTime)
            writeInt(taskDistance)
            writeInt(checkInType)
            writeInt(checkInMethod)
            writeString(runningAreaName)
            writeString(auditTime)
        }

    }

    /**
     * Returns 0 because only plain strings and numbers are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field named CREATOR, which this named companion object supplies,
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ApprovalInfo> {
        override fun createFromParcel(parcel: Parcel): ApprovalInfo {
            return ApprovalInfo(parcel)
        }

        /**
         * The framework fills the array of nulls that this returns.
         */
        override fun newArray(size: Int): Array<ApprovalInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only checkInType 1 gives the sequential label; 2, the default 0 and any other value all give
     * the unordered label.
     */
    val punchTypeStr: String get() {
        return if (checkInType == 1) "顺序打卡" else "无序打卡"
    }

    /**
     * 1 maps to approved and 2 to rejected; every other value, including the default 0, shows the
     * pending label.
     */
    val applyForStatusStr: String get() {
        return when (applyForStatus) {
            1 -> "通过"
            2 -> "驳回"
            else -> "申请免测中"
        }
    }
}
