/*
 * Carries a paged run-area lookup for one school and passes it between Android components as a
 * Parcelable. The school id is written first and the two nullable paging values follow it.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class RequestRunAreaForm() : Parcelable {
    var schoolId: String? = null
    var pageNo: Int? = null
    var pageSize: Int? = null

    constructor(parcel: Parcel) : this() {
        schoolId = parcel.readString()
        // readValue pairs with writeValue, so an unset pageNo or pageSize stays null instead of
        // becoming zero.
        pageNo = parcel.readValue(Int::class.java.classLoader) as? Int
        pageSize = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schoolId)
        parcel.writeValue(pageNo)
        parcel.writeValue(pageSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestRunAreaForm> {
        override fun createFromParcel(parcel: Parcel): RequestRunAreaForm {
            return RequestRunAreaForm(parcel)
        }

        override fun newArray(size: Int): Array<RequestRunAreaForm?> {
            return arrayOfNulls(size)
        }
    }
}
