/*
 * Bundles the parameters of a statistics query, namely a student id, a query type, a time range
 * and a limit, and parcels them so the form can be handed between components.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class TouristStatisticsForm() : Parcelable {
    var studentId: String? = null
    var queryType: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    var limit: Int? = null

    constructor(parcel: Parcel) : this() {
        studentId = parcel.readString()
        // readValue pairs with writeValue, which tags each entry with its type, so an unset
        // queryType written as null reads back as null rather than 0.
        queryType = parcel.readValue(Int::class.java.classLoader) as? Int
        startTime = parcel.readString()
        endTime = parcel.readString()
        limit = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studentId)
        parcel.writeValue(queryType)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeValue(limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TouristStatisticsForm> {
        override fun createFromParcel(parcel: Parcel): TouristStatisticsForm {
            return TouristStatisticsForm(parcel)
        }

        override fun newArray(size: Int): Array<TouristStatisticsForm?> {
            return arrayOfNulls(size)
        }
    }
}
