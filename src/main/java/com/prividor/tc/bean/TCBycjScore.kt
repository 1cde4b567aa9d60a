/*
 * Wraps a reply that holds one BycjScore, a message and an int result code, and parcels them in
 * that order.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class TCBycjScore() : Parcelable {
    var queryObject: BycjScore? = null
    var message: String? = null
    var result = 0

    constructor(parcel: Parcel) : this() {
        // BycjScore's class loader lets the framework resolve the nested object's class name that
        // writeParcelable stored. A null queryObject is written and read back as null.
        queryObject = parcel.readParcelable(BycjScore::class.java.classLoader)
        message = parcel.readString()
        result = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(queryObject, flags)
        parcel.writeString(message)
        parcel.writeInt(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TCBycjScore> {
        override fun createFromParcel(parcel: Parcel): TCBycjScore {
            return TCBycjScore(parcel)
        }

        override fun newArray(size: Int): Array<TCBycjScore?> {
            return arrayOfNulls(size)
        }
    }
}
