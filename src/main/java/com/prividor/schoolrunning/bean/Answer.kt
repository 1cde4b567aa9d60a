/*
 * Holds one answer option for a question bank entry, plus its checked state, and moves it between
 * components as a Parcelable. The Parcel constructor reads the seven fields in exactly the order
 * writeToParcel writes them, so an added or reordered field must change in both.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 答案对象
 */
class Answer() : Parcelable {

    var questionBankId: String = ""
    var optionContent: String = ""
    var optionKey: String = ""
    var optionSort: Int = 0
    var id: String = ""
    var createTime: String = ""

    var mChecked = false

    constructor(parcel: Parcel) : this() {
        // The string template turns a null read into the text "null", so these fields never hold
        // null.
        questionBankId = "${parcel.readString()}"
        optionContent = "${parcel.readString()}"
        optionKey = "${parcel.readString()}"
        optionSort = parcel.readInt()
        id = "${parcel.readString()}"
        createTime = "${parcel.readString()}"
        mChecked = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionBankId)
        parcel.writeString(optionContent)
        parcel.writeString(optionKey)
        parcel.writeInt(optionSort)
        parcel.writeString(id)
        parcel.writeString(createTime)
        // mChecked travels as byte 1 or 0, and the reader treats any non-zero byte as true.
        parcel.writeByte(if (mChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return Answer(parcel)
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
