/*
 * Holds one page of photo query results: a message, a result code, paging counters and the
 * PhotoRes list. It parcels them field by field with the list last.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class TCChkPhoto() : Parcelable {
    var message: String? = null
    var result: Int = 0
    /**
     * pageSize, pageIndex and totalCount are copied as given; nothing here checks that they agree
     * with the list size.
     */
    var pageSize: Int = 0
    var pageIndex: Int = 0
    var totalCount: Int = 0
    var queryObjects: MutableList<PhotoRes>? = null

    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        result = parcel.readInt()
        pageSize = parcel.readInt()
        pageIndex = parcel.readInt()
        totalCount = parcel.readInt()
        // PhotoRes.CREATOR rebuilds each element. A null list written by writeTypedList comes back
        // as null, not as an empty list.
        queryObjects = parcel.createTypedArrayList(PhotoRes.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(result)
        parcel.writeInt(pageSize)
        parcel.writeInt(pageIndex)
        parcel.writeInt(totalCount)
        parcel.writeTypedList(queryObjects)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TCChkPhoto> {
        override fun createFromParcel(parcel: Parcel): TCChkPhoto {
            return TCChkPhoto(parcel)
        }

        override fun newArray(size: Int): Array<TCChkPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
