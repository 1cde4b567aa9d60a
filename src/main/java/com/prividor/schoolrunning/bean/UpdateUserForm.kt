/*
 * Holds the parameters for updating a user's profile and parcels them in a fixed order. The
 * numeric fields are nullable and go through writeValue and readValue, so a field left unset stays
 * null after the trip.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 修改个人信息的接口参数
 */
class UpdateUserForm() : Parcelable {
    var avatar: String? = null
    var nickname: String? = null
    var sex: Int? = null
    var address: String? = null
    var email: String? = null
    var idNumber: String? = null
    var reviewFlag: Int? = null
    var weight: Float? = null
    var height: Float? = null

    constructor(parcel: Parcel) : this() {
        avatar = parcel.readString()
        nickname = parcel.readString()
        // as? Int yields null both when null was written and when the value read is not an Int, so
        // the cast never throws.
        sex = parcel.readValue(Int::class.java.classLoader) as? Int
        address = parcel.readString()
        email = parcel.readString()
        idNumber = parcel.readString()
        reviewFlag = parcel.readValue(Int::class.java.classLoader) as? Int
        // Float fields follow the same tagged-value path; for example, 175.5f is written with a
        // float tag and read back as 175.5f.
        weight = parcel.readValue(Float::class.java.classLoader) as? Float
        height = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeValue(sex)
        parcel.writeString(address)
        parcel.writeString(email)
        parcel.writeString(idNumber)
        parcel.writeValue(reviewFlag)
        parcel.writeValue(weight)
        parcel.writeValue(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateUserForm> {
        override fun createFromParcel(parcel: Parcel): UpdateUserForm {
            return UpdateUserForm(parcel)
        }

        override fun newArray(size: Int): Array<UpdateUserForm?> {
            return arrayOfNulls(size)
        }
    }
}
