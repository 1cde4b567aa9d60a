/*
 * Pairs a nullable LatLng position with a Long time and parcels them in that order, rebuilding
 * instances through the CREATOR companion.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.maps.model.LatLng

class LatLngInfo() : Parcelable {
    var latLng:LatLng? = null
    var time : Long = 0

    constructor(parcel: Parcel) : this() {
        // Passes LatLng's class loader so the nested Parcelable can be instantiated. A null
        // written by writeToParcel reads back as null.
        latLng = parcel.readParcelable(LatLng::class.java.classLoader)
        time = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(latLng, flags)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LatLngInfo> {
        override fun createFromParcel(parcel: Parcel): LatLngInfo {
            return LatLngInfo(parcel)
        }

        override fun newArray(size: Int): Array<LatLngInfo?> {
            return arrayOfNulls(size)
        }
    }


}
