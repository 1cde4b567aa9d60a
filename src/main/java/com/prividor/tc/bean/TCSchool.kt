/*
 * Wraps a reply that holds one SchoolCS, a message and an int result code, and parcels them in
 * that order.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class TCSchool() : Parcelable {
    var queryObject: SchoolCS? = null

    var message: String? = null
    var result = 0

    constructor(parcel: Parcel) : this() {
        // SchoolCS's class loader lets the framework create the nested object from the class name
        // that writeParcelable stored. A null queryObject stays null after the round trip.
        queryObject = parcel.readParcelable(SchoolCS::class.java.classLoader)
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

    companion object CREATOR : Parcelable.Creator<TCSchool> {
        override fun createFromParcel(parcel: Parcel): TCSchool {
            return TCSchool(parcel)
        }

        override fun newArray(size: Int): Array<TCSchool?> {
            return arrayOfNulls(size)
        }
    }
}
