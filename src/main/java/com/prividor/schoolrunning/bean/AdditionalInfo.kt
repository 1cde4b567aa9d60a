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
     * An int, then the four nested objects (each may be null). createFromParcel reads them back in
     * the same order, and the two must stay in step so later reads from the parcel line up.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(1)
            writeParcelable(school, flags)
            writeParcelable(major, flags)
            writeParcelable(college, flags)
            writeParcelable(classes, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfo = AdditionalInfo().apply {
            parcel.readInt()
            school = parcel.readParcelable(SchoolInfo::class.java.classLoader)
            major = parcel.readParcelable(MajorInfo::class.java.classLoader)
            college = parcel.readParcelable(CollegeInfo::class.java.classLoader)
            classes = parcel.readParcelable(ClassesInfo::class.java.classLoader)
        }

        override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
    }
}
