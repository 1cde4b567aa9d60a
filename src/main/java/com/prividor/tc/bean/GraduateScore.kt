/*
 * Parcelable record of one graduate score entry holding a grade name, an int total, a rank text
 * and a test state text. writeToParcel and the Parcel constructor move the four fields in the same
 * order.
 */
package com.prividor.tc.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class GraduateScore() : Parcelable {
	var gradeName: String = ""
	var total: Int = 0
	var rank: String = "" //面别
	var testState: String = "" //状态 1 待确认 2 弃考 3 缺考

	/**
	 * A null string read here becomes the text "null".
	 */
	constructor(parcel: Parcel) : this() {
		gradeName = parcel.readString().toString()
		total = parcel.readInt()
		rank = parcel.readString().toString()
		testState = parcel.readString().toString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(gradeName)
		parcel.writeInt(total)
		parcel.writeString(rank)
		parcel.writeString(testState)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GraduateScore> {
		override fun createFromParcel(parcel: Parcel): GraduateScore {
			return GraduateScore(parcel)
		}

		override fun newArray(size: Int): Array<GraduateScore?> {
			return arrayOfNulls(size)
		}
	}
}
