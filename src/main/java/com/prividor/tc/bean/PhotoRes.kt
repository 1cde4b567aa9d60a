/*
 * Parcelable photo resource with id, name and photo strings, which writeToParcel and the Parcel
 * constructor move in that order. toString prints all three values, each wrapped in single quotes.
 */
package com.prividor.tc.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class PhotoRes() : Parcelable {
	var id: String = ""
	var name: String = ""
	var photo: String = ""

	constructor(parcel: Parcel) : this() {
		id = parcel.readString().toString()
		name = parcel.readString().toString()
		photo = parcel.readString().toString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeString(photo)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		return "PhotoRes(id='$id', name='$name', photo='$photo')"
	}

	/**
	 * Named CREATOR so Kotlin emits the static CREATOR field that Android uses to rebuild a
	 * PhotoRes from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<PhotoRes> {
		override fun createFromParcel(parcel: Parcel): PhotoRes {
			return PhotoRes(parcel)
		}

		override fun newArray(size: Int): Array<PhotoRes?> {
			return arrayOfNulls(size)
		}
	}


}
