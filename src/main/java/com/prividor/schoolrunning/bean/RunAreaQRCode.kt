/*
 * Carries one QR code record tied to a running area and a homework, with its coordinates kept as
 * strings, and makes it Parcelable. The Parcel constructor reads the ten fields in the same order
 * that writeToParcel writes them. CREATOR hands incoming parcels to that constructor.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

//二维码
class RunAreaQRCode() : Parcelable {

    var id : String? = null
    var homeworkId : String? = null
    var runningAreaId : String? = null
    var runningAreaName : String? = null
    var longitude : String? = null
    var latitude : String? = null
    /**
     * index, seq and total are nullable boxed Ints, so they are written with writeValue rather
     * than writeInt. writeValue records a type tag, which lets a null round-trip.
     */
    var index : Int? = null
    var seq : Int? = null
    var qrcodeText : String? = null
    var total : Int? =null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        homeworkId = parcel.readString()
        runningAreaId = parcel.readString()
        runningAreaName = parcel.readString()
        longitude = parcel.readString()
        latitude = parcel.readString()
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        seq = parcel.readValue(Int::class.java.classLoader) as? Int
        qrcodeText = parcel.readString()
        total = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Order must match the Parcel constructor line for line. Swapping two String fields would
     * raise no error but would silently exchange their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(homeworkId)
        parcel.writeString(runningAreaId)
        parcel.writeString(runningAreaName)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeValue(index)
        parcel.writeValue(seq)
        parcel.writeString(qrcodeText)
        parcel.writeValue(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunAreaQRCode> {
        override fun createFromParcel(parcel: Parcel): RunAreaQRCode {
            return RunAreaQRCode(parcel)
        }

        override fun newArray(size: Int): Array<RunAreaQRCode?> {
            return arrayOfNulls(size)
        }
    }
}
