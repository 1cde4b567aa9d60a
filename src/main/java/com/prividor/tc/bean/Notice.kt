/*
 * Parcelable notice record with a title, content, an int type and a time string. The Parcel
 * constructor reads name, content, type and time in the order writeToParcel writes them, and a
 * null string read back comes out as the text "null", never as an empty string.
 */
package com.prividor.tc.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class Notice() : Parcelable {
	var name: String = ""//公告标题
	var content: String = ""//公告内容
	var type: Int = 0 // 1 公告 2 成绩
	var time: String = ""//时间

	constructor(parcel: Parcel) : this() {
		name = parcel.readString().toString()
		content = parcel.readString().toString()
		type = parcel.readInt()
		time = parcel.readString().toString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeString(content)
		parcel.writeInt(type)
		parcel.writeString(time)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Notice> {
		override fun createFromParcel(parcel: Parcel): Notice {
			return Notice(parcel)
		}

		override fun newArray(size: Int): Array<Notice?> {
			return arrayOfNulls(size)
		}
	}
}
