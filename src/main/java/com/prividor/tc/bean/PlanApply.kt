/*
 * Holds one plan application record together with its audit outcome, and flattens it into an
 * Android Parcel so it can be passed between components, for example as an Intent extra. The
 * secondary constructor rebuilds an instance by reading the fields in exactly the order
 * writeToParcel writes them, and CREATOR hands that constructor to the framework. Defaults of 0
 * and empty text let the no-argument constructor produce a usable empty record.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class PlanApply() : Parcelable {

    var id = 0
    var platId = ""
    var projectId = ""
    var physicalitemId = 0
    var studentId = ""
    var applyType = 0
    var applyTime = ""
    var applyReason = ""
    var auditState = 0
    var auditorId = ""
    var auditorName = ""
    var auditTime = ""
    var auditDescription = ""
    var creator = ""
    var createTime = ""

    var userName = ""

    var attachmentsNumber = ""

    var plan = ""

    var applyCode = ""

    /**
     * Values are read by position, so each read must match the type and position of its write in
     * writeToParcel. A new field must be added to both methods at the same spot. toString() yields
     * a non-null String for the non-null properties.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        platId = parcel.readString().toString()
        projectId = parcel.readString().toString()
        physicalitemId = parcel.readInt()
        studentId = parcel.readString().toString()
        applyType = parcel.readInt()
        applyTime = parcel.readString().toString()
        applyReason = parcel.readString().toString()
        auditState = parcel.readInt()
        auditorId = parcel.readString().toString()
        auditorName = parcel.readString().toString()
        auditTime = parcel.readString().toString()
        auditDescription = parcel.readString().toString()
        creator = parcel.readString().toString()
        createTime = parcel.readString().toString()
        userName = parcel.readString().toString()
        attachmentsNumber = parcel.readString().toString()
        plan = parcel.readString().toString()
        applyCode = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(platId)
        parcel.writeString(projectId)
        parcel.writeInt(physicalitemId)
        parcel.writeString(studentId)
        parcel.writeInt(applyType)
        parcel.writeString(applyTime)
        parcel.writeString(applyReason)
        parcel.writeInt(auditState)
        parcel.writeString(auditorId)
        parcel.writeString(auditorName)
        parcel.writeString(auditTime)
        parcel.writeString(auditDescription)
        parcel.writeString(creator)
        parcel.writeString(createTime)
        parcel.writeString(userName)
        parcel.writeString(attachmentsNumber)
        parcel.writeString(plan)
        parcel.writeString(applyCode)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanApply> {
        override fun createFromParcel(parcel: Parcel): PlanApply {
            return PlanApply(parcel)
        }

        /**
         * Returns an array filled with nulls, as the Creator contract allows, which the framework
         * then fills with instances.
         */
        override fun newArray(size: Int): Array<PlanApply?> {
            return arrayOfNulls(size)
        }
    }

}
