/*
 * Holds one sport-area appointment as returned for the teaching screens, with every text field
 * defaulting to an empty string and approveStatus to 0. It can be passed between Android
 * components as a Parcelable: writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order through CREATOR. getApproveStatusStr turns the
 * numeric status into a display label using the same split as the list adapter.
 */
package com.prividor.teaching.bean

import android.os.Parcel
import android.os.Parcelable

//预约运动管理
class AppointSportArea() : Parcelable {

    /**
     * Defaults mean a freshly built object never has null text fields.
     */
    var id = ""

    //预约日期
    var applyDate = ""

    //预约开始时间
    var startTime = ""

    //预约结束时间
    var endTime = ""

    //场地id
    var areaId = ""

    //申请人id
    var applyUser = ""

    //申请原因
    var applyReason = ""

    //审核备注
    var approveRemark = ""

    //审核人
    var approve = ""

    //审核时间
    var approveTime = ""

    //附件
    var attachment = ""

    //取消备注
    var cancelRemark = ""

    //取消时间
    var cancelTime = ""

    //取消人
    var cancelUser = ""

    //学校id
    var schoolId = ""

    //创建时间
    var createTime = ""

    //场地名称
    var areaName = ""

    //申请人名称
    var applyUserName = ""

    //审核人名称
    var approveName = ""

    //取消人名称
    var cancelUserName = ""

    //审核状态 1待审核 2审核通过 3审核拒绝 其它取消
    var approveStatus = 0


    /**
     * Reads must follow writeToParcel field by field, with approveStatus read as an int in eighth
     * place; a null string comes back as the text "null" through toString.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        applyDate = parcel.readString().toString()
        startTime = parcel.readString().toString()
        endTime = parcel.readString().toString()
        areaId = parcel.readString().toString()
        applyUser = parcel.readString().toString()
        applyReason = parcel.readString().toString()
        approveStatus = parcel.readInt()
        approveRemark = parcel.readString().toString()
        approve = parcel.readString().toString()
        approveTime = parcel.readString().toString()
        attachment = parcel.readString().toString()
        cancelRemark = parcel.readString().toString()
        cancelTime = parcel.readString().toString()
        cancelUser = parcel.readString().toString()
        schoolId = parcel.readString().toString()
        createTime = parcel.readString().toString()
        areaName = parcel.readString().toString()
        applyUserName = parcel.readString().toString()
        approveName = parcel.readString().toString()
        cancelUserName = parcel.readString().toString()
    }

    /**
     * Android finds this companion by the CREATOR name when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppointSportArea> {
        override fun createFromParcel(parcel: Parcel): AppointSportArea {
            return AppointSportArea(parcel)
        }

        /**
         * Returns an array of nulls of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<AppointSportArea?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 审核状态:1待审核 2审核通过 3审核拒绝 其它取消
     */
    fun getApproveStatusStr(): String {
        // Status 1, 2 and 3 map to pending, approved and rejected; any other number, including the
        // default 0, maps to cancelled.
        return when (approveStatus) {
            1 -> "待审核"
            2 -> "审核通过"
            3 -> "审核拒绝"
            else -> "取消"
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any added field needs a write here and a read at the same position in the Parcel
     * constructor, or every later field is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(applyDate)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(areaId)
        parcel.writeString(applyUser)
        parcel.writeString(applyReason)
        parcel.writeInt(approveStatus)
        parcel.writeString(approveRemark)
        parcel.writeString(approve)
        parcel.writeString(approveTime)
        parcel.writeString(attachment)
        parcel.writeString(cancelRemark)
        parcel.writeString(cancelTime)
        parcel.writeString(cancelUser)
        parcel.writeString(schoolId)
        parcel.writeString(createTime)
        parcel.writeString(areaName)
        parcel.writeString(applyUserName)
        parcel.writeString(approveName)
        parcel.writeString(cancelUserName)


    }
}
