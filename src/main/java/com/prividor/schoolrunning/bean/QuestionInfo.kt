/*
 * Describes one question with its type codes and option list, and moves it through a Parcel.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

class QuestionInfo() : Parcelable {

    var questionContent: String = ""
    var id: String = ""
    var createTime: String = ""
    var questionType: Int = 0
    var answerType: Int = 0
    var optionList: MutableList<Answer>? = null

    /**
     * The parcel order differs from the declaration order: text, questionType, answerType, id,
     * createTime, then the options. Read and write must keep this same sequence.
     */
    constructor(parcel: Parcel) : this() {
        questionContent = parcel.readString().toString()
        questionType = parcel.readInt()
        answerType = parcel.readInt()
        id = parcel.readString().toString()
        createTime = parcel.readString().toString()
        // Options are rebuilt through Answer's companion creator. A list written as null comes
        // back as null, and a non-null list comes back as an ArrayList, which fits MutableList.
        optionList = parcel.createTypedArrayList(Answer)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionContent)
        parcel.writeInt(questionType)
        parcel.writeInt(answerType)
        parcel.writeString(id)
        parcel.writeString(createTime)
        parcel.writeTypedList(optionList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionInfo> {
        override fun createFromParcel(parcel: Parcel): QuestionInfo {
            return QuestionInfo(parcel)
        }

        override fun newArray(size: Int): Array<QuestionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
