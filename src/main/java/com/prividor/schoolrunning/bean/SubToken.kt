/*
 * Holds a user's ID, access token, refresh token and a Long expiry time, and lets them cross
 * Android components as a Parcelable. The three strings and then the Long are written in field
 * order and read back in the same order.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class SubToken() : Parcelable {
    var userId = ""
    var accessToken = ""
    var refreshToken = ""
    var expiresTime = 0L

    constructor(parcel: Parcel) : this() {
        // toString() keeps these fields non-null; they start as empty strings and are never null
        // when written, so the same text is read back.
        userId = parcel.readString().toString()
        accessToken = parcel.readString().toString()
        refreshToken = parcel.readString().toString()
        expiresTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeLong(expiresTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubToken> {
        override fun createFromParcel(parcel: Parcel): SubToken {
            return SubToken(parcel)
        }

        override fun newArray(size: Int): Array<SubToken?> {
            return arrayOfNulls(size)
        }
    }
}
