/*
 * Holds the identifier of a video task item and an optional record time, passed between components
 * as a Parcelable; both values are written and read in the same order.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class VideoSignInForm() : Parcelable {
    var videoPublishTaskItemId: String? = null
    var recordTime: Int? = null

    constructor(parcel: Parcel) : this() {
        videoPublishTaskItemId = parcel.readString()
        // writeValue records a type tag, so a null recordTime is sent and read back as null rather
        // than as 0.
        recordTime = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoPublishTaskItemId)
        parcel.writeValue(recordTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoSignInForm> {
        override fun createFromParcel(parcel: Parcel): VideoSignInForm {
            return VideoSignInForm(parcel)
        }

        override fun newArray(size: Int): Array<VideoSignInForm?> {
            return arrayOfNulls(size)
        }
    }

}
