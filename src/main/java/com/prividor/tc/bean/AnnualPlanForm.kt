/*
 * Carries the fields of an annual plan form as a Parcelable. The parcel constructor must read the
 * three Ints and five Strings in the same order writeToParcel writes them, because a parcel holds
 * no field names.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class AnnualPlanForm() : Parcelable {
    var platId: String = ""
    var projectId: String = ""
    var physicalitemId: Int = 0
    var applyType: Int = 0
    var studentId: String = ""
    var applyReason: String = ""
    var auditState: Int = 0
    var creator: String = ""

    constructor(parcel: Parcel) : this() {
        // A null string in the parcel becomes the text "null" through toString.
        platId = parcel.readString().toString()
        projectId = parcel.readString().toString()
        physicalitemId = parcel.readInt()
        applyType = parcel.readInt()
        studentId = parcel.readString().toString()
        applyReason = parcel.readString().toString()
        auditState = parcel.readInt()
        creator = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platId)
        parcel.writeString(projectId)
        parcel.writeInt(physicalitemId)
        parcel.writeInt(applyType)
        parcel.writeString(studentId)
        parcel.writeString(applyReason)
        parcel.writeInt(auditState)
        parcel.writeString(creator)
    }

    /**
     * Zero marks that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static field Android uses to rebuild single
     * instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<AnnualPlanForm> {
        override fun createFromParcel(parcel: Parcel): AnnualPlanForm {
            return AnnualPlanForm(parcel)
        }

        override fun newArray(size: Int): Array<AnnualPlanForm?> {
            return arrayOfNulls(size)
        }
    }
}
