/*
 * Describes one major by its ID, code, name, owning school and college, source and creation time,
 * all as mutable properties, and parcels them for Android. Only the Parcel constructor and
 * writeToParcel define the parcel order, and that order differs from the declaration order.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *  专业详细信息
 */
class MajorInfo() : Parcelable {
    /**
     * 唯一编号
     */
    var id: String = ""

    /**
     * 专业编号
     */
    var majorCode: String = ""

    /**
     * 专业名称
     */
    var majorName: String = ""

    /**
     * 所属学校ID
     */
    var schoolId: String = ""

    /**
     * 所属学院ID
     */
    var collegeId: String = ""

    /**
     * 来源ID
     */
    var sourceId: String = ""

    /**
     * 来源类型
     */
    var sourceType: Int = 0

    /**
     * 创建时间
     */
    var createTime: String = ""

    /**
     * Reads majorName before majorCode and sourceType before sourceId, mirroring writeToParcel. A
     * new field must be read and written at the same position in both methods.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        majorName = parcel.readString().toString()
        majorCode = parcel.readString().toString()
        schoolId = parcel.readString().toString()
        collegeId = parcel.readString().toString()
        sourceType = parcel.readInt()
        sourceId = parcel.readString().toString()
        createTime = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(majorName)
        parcel.writeString(majorCode)
        parcel.writeString(schoolId)
        parcel.writeString(collegeId)
        parcel.writeInt(sourceType)
        parcel.writeString(sourceId)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion becomes the static field the Android Parcelable contract
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<MajorInfo> {
        override fun createFromParcel(parcel: Parcel): MajorInfo {
            return MajorInfo(parcel)
        }

        override fun newArray(size: Int): Array<MajorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
