/*
 * Carries a school's identity, region text and coordinates as non-null fields, and parcels them as
 * nine strings followed by longitude and then latitude. The Parcel constructor must read them in
 * that same order, and CREATOR hands unparcelling to it.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class SchoolInfo() : Parcelable {
    var id: String = ""
    var schoolName: String = ""
    var province: String = ""
    var city: String = ""
    var region: String = ""
    var schoolCode: String = ""
    var address: String = ""
    var contact: String = ""
    var schoolProfile: String = ""
    var longitude: Double = 0.0
    var latitude: Double = 0.0

    constructor(parcel: Parcel) : this() {
        // readString returns a nullable String, and toString converts it to the non-null type
        // these fields need; writeToParcel never writes null here because every field is non-null.
        id = parcel.readString().toString()
        schoolName = parcel.readString().toString()
        province = parcel.readString().toString()
        city = parcel.readString().toString()
        region = parcel.readString().toString()
        schoolCode = parcel.readString().toString()
        address = parcel.readString().toString()
        contact = parcel.readString().toString()
        schoolProfile = parcel.readString().toString()
        longitude = parcel.readDouble()
        latitude = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(schoolName)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(region)
        parcel.writeString(schoolCode)
        parcel.writeString(address)
        parcel.writeString(contact)
        parcel.writeString(schoolProfile)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
    }

    /**
     * Lists every field, with strings in single quotes and coordinates unquoted, so a default
     * instance shows longitude=0.0.
     */
    override fun toString(): String {
        return "SchoolInfo(id='$id', schoolName='$schoolName', province='$province', city='$city', region='$region', schoolCode='$schoolCode', address='$address', contact='$contact', schoolProfile='$schoolProfile', longitude=$longitude, latitude=$latitude)"
    }

    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolInfo> {
        override fun createFromParcel(parcel: Parcel): SchoolInfo {
            return SchoolInfo(parcel)
        }

        override fun newArray(size: Int): Array<SchoolInfo?> {
            return arrayOfNulls(size)
        }
    }
}
