/*
 * Holds one test item's scoring result: measured value, height and weight, percentage, total and
 * item scores, grade text and item name. It moves between Android components by writing and
 * reading every field through a Parcel in one fixed order.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class ScoreDetail() : Parcelable {
    var value: String = "0"  //实际值
    var height: String = "0" //身高
    var weight: String = "0"  //体重
    var percentage: Int = 0  //实测百分比
    var score: Int = 0 //总分
    var subScore: Int = 0  //项目水平
    var result = "0"  //总体等级
    var level: String = "不及格"  //总体等级
    var testName: String = ""   //项目名字

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string in the parcel
     * becomes the text "null" because toString() is applied.
     */
    constructor(parcel: Parcel) : this() {
        value = parcel.readString().toString()
        height = parcel.readString().toString()
        weight = parcel.readString().toString()
        percentage = parcel.readInt()
        score = parcel.readInt()
        subScore = parcel.readInt()
        result = parcel.readString().toString()
        level = parcel.readString().toString()
        testName = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeInt(percentage)
        parcel.writeInt(score)
        parcel.writeInt(subScore)
        parcel.writeString(result)
        parcel.writeString(level)
        parcel.writeString(testName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR so the Android framework can find it when it rebuilds instances
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ScoreDetail> {
        override fun createFromParcel(parcel: Parcel): ScoreDetail {
            return ScoreDetail(parcel)
        }

        override fun newArray(size: Int): Array<ScoreDetail?> {
            return arrayOfNulls(size)
        }
    }
}
