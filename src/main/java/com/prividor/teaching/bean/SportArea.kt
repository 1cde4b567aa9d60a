/*
 * Holds one sport area with id, name, school, remark, creation time and an int status where 1
 * means enabled. It can be passed between components as a Parcelable: writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.prividor.teaching.bean

import android.os.Parcel
import android.os.Parcelable

class SportArea(): Parcelable {

    //id
    var id = ""

    //运动场地名称
    var name = ""

    //学校id
    var schoolId = ""

    //备注
    var remark = ""

    //创建时间
    var createTime = ""

    //状态 1启用 其它关闭
    var status = 0

    /**
     * status is read as an int in third place, matching writeToParcel; a null string becomes the
     * text "null".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        name = parcel.readString().toString()
        status = parcel.readInt()
        schoolId = parcel.readString().toString()
        remark = parcel.readString().toString()
        createTime = parcel.readString().toString()
    }

    companion object CREATOR : Parcelable.Creator<SportArea> {
        override fun createFromParcel(parcel: Parcel): SportArea {
            return SportArea(parcel)
        }

        override fun newArray(size: Int): Array<SportArea?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Mirrors the constructor's read order exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(status)
        parcel.writeString(schoolId)
        parcel.writeString(remark)
        parcel.writeString(createTime)

    }
}
