/*
 * Parcelable paging metadata whose total, page number and page size are all kept as strings, so
 * callers must parse them before doing arithmetic. The three fields are written and read in the
 * same order: total, pageNo, pageSize.
 */
package com.prividor.tc.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class Page() : Parcelable {
	var total: String = ""//总记录数
	var pageNo: String = ""//当前页码
	var pageSize: String = ""//每页记录数

	constructor(parcel: Parcel) : this() {
		total = parcel.readString().toString()
		pageNo = parcel.readString().toString()
		pageSize = parcel.readString().toString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(total)
		parcel.writeString(pageNo)
		parcel.writeString(pageSize)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Page> {
		override fun createFromParcel(parcel: Parcel): Page {
			return Page(parcel)
		}

		override fun newArray(size: Int): Array<Page?> {
			return arrayOfNulls(size)
		}
	}
}
