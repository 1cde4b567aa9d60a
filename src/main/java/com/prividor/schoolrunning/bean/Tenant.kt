/*
 * Carries a tenant's id, name and platform id as non-null strings and parcels them in a fixed
 * order, which the parcel constructor reads back in the same order.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class Tenant() : Parcelable {
    var id: String = ""
    var name: String = ""
    var csPlatformId: String = ""

    constructor(parcel: Parcel) : this() {
        // toString() adapts the nullable result of readString to the non-null property type.
        id = parcel.readString().toString()
        name = parcel.readString().toString()
        csPlatformId = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(csPlatformId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tenant> {
        override fun createFromParcel(parcel: Parcel): Tenant {
            return Tenant(parcel)
        }

        override fun newArray(size: Int): Array<Tenant?> {
            return arrayOfNulls(size)
        }
    }
}
