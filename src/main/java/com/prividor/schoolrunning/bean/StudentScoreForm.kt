/*
 * Carries an id, an optional list of ids and a task score string between Android components as a
 * Parcelable. The Parcel constructor reads the three values in the same order writeToParcel writes
 * them.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class StudentScoreForm(): Parcelable {
    var id: String? = null
    var ids: MutableList<String>? = null
    var taskScore: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        // Pairs with writeStringList below; a null list written there comes back as null here, not
        // as an empty list.
        ids = parcel.createStringArrayList()
        taskScore = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringList(ids)
        dest.writeString(taskScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudentScoreForm> {
        override fun createFromParcel(parcel: Parcel): StudentScoreForm {
            return StudentScoreForm(parcel)
        }

        override fun newArray(size: Int): Array<StudentScoreForm?> {
            return arrayOfNulls(size)
        }
    }
}
