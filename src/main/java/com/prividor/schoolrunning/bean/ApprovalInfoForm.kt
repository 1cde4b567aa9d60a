/*
 * Holds the core fields of a running-approval request and carries them between Android components
 * as a Parcelable. The Parcel constructor reads fields in the same order that writeToParcel writes
 * them. These ten fields are written in the same order as the first ten that ApprovalInfo writes.
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 跑步审批信息
 */
class ApprovalInfoForm() : Parcelable {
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

    //审批状态（0 申请免测中 1 免测成功 2 免测失败）
    var applyForStatus: Int = 0

    //审批类型（1 不打卡免测 2 旷课免测）
    var applyForType: Int = 0

    //创建时间
    var createTime: Long = 0

    /**
     * The read order must match writeToParcel field for field; on a String?, toString() turns a
     * null into the text "null".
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
    }


    /**
     * Writes only these ten fields, so the fields that ApprovalInfo has beyond them are not part
     * of this layout.
     */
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
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field that this companion provides and uses it to build
     * instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ApprovalInfoForm> {
        override fun createFromParcel(parcel: Parcel): ApprovalInfoForm {
            return ApprovalInfoForm(parcel)
        }

        override fun newArray(size: Int): Array<ApprovalInfoForm?> {
            return arrayOfNulls(size)
        }
    }
}
