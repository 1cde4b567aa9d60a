/*
 * Holds the fields of an annual plan and can be passed in Bundles or Intents as a Parcelable. The
 * secondary constructor reads fields in exactly the order writeToParcel writes them. Adding or
 * moving a field therefore means changing both together, or values land in the wrong properties.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class AnnualPlan() : Parcelable {
    var year: String = ""
    var endDate: String = ""
    var projectClass: Int = 0//哪类项目
    var isTemplate: Boolean = false
    var schoolID: String = ""
    var name: String = ""
    var id: String = ""
    var state: Int = 0
    var templateProjectID: String = ""
    var startDate: String = ""
    var createDate: String = ""

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes the text "null" through toString, not an
        // empty string.
        year = parcel.readString().toString()
        endDate = parcel.readString().toString()
        projectClass = parcel.readInt()
        // The flag travels as one byte: 1 for true and 0 for false.
        isTemplate = parcel.readByte() != 0.toByte()
        schoolID = parcel.readString().toString()
        name = parcel.readString().toString()
        id = parcel.readString().toString()
        state = parcel.readInt()
        templateProjectID = parcel.readString().toString()
        startDate = parcel.readString().toString()
        createDate = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(year)
        parcel.writeString(endDate)
        parcel.writeInt(projectClass)
        parcel.writeByte(if (isTemplate) 1 else 0)
        parcel.writeString(schoolID)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeInt(state)
        parcel.writeString(templateProjectID)
        parcel.writeString(startDate)
        parcel.writeString(createDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field, and naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<AnnualPlan> {
        override fun createFromParcel(parcel: Parcel): AnnualPlan {
            return AnnualPlan(parcel)
        }

        override fun newArray(size: Int): Array<AnnualPlan?> {
            return arrayOfNulls(size)
        }
    }
}
