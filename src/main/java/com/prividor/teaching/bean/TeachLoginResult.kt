/*
 * Wraps the token from a teaching login so it can be passed between components as a single-string
 * Parcelable.
 */
package com.prividor.teaching.bean

import android.os.Parcel
import android.os.Parcelable

class TeachLoginResult() : Parcelable {

    var token = ""

    constructor(parcel: Parcel) : this() {
        // A null token written to the parcel comes back as the text "null", not as empty.
        token = parcel.readString().toString()
    }

    companion object CREATOR : Parcelable.Creator<TeachLoginResult> {
        override fun createFromParcel(parcel: Parcel): TeachLoginResult {
            return TeachLoginResult(parcel)
        }

        override fun newArray(size: Int): Array<TeachLoginResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }
}
