package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 附属信息实体对象
 */
class AdditionalInfo() : Parcelable {

    var school: SchoolInfo? = null
    var major: MajorInfo? = null
    var college: CollegeInfo? = null
    var classes: ClassesInfo? = null


    override fun toString(): String {
        return "AdditionalInfo(school=$school, major=$major, college=$college, classes=$classes)"
    }

    override fun describeContents(): Int = 0
    /**
     * Only a single int is written. createFromParcel reads that same int back, and the two must
     * stay in step so later reads from the parcel line up.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(1)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfo = AdditionalInfo().apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
    }
}
