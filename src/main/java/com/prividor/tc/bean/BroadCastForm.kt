/*
 * Carries a reply to a broadcast, keyed by broadcastId, as a Parcelable; the parcel constructor
 * reads the five fields in the same order writeToParcel writes them.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class BroadCastForm() :Parcelable{
    var broadcastId: String = ""   //广播id
    var replyCode: String = ""   //回复人编号
    var replyMomo: String = ""   //回复内容
    var replyName: String = ""    //回复人名称
    var replySex: Int = 0       //回复人性别

    /**
     * Null strings in the parcel become the text "null" through toString(), so these fields are
     * never null after unmarshalling.
     */
    constructor(parcel: Parcel) : this() {
        broadcastId = parcel.readString().toString()
        replyCode = parcel.readString().toString()
        replyMomo = parcel.readString().toString()
        replyName = parcel.readString().toString()
        replySex = parcel.readInt()
    }

    /**
     * Any change here must be mirrored in the parcel constructor, field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(broadcastId)
        parcel.writeString(replyCode)
        parcel.writeString(replyMomo)
        parcel.writeString(replyName)
        parcel.writeInt(replySex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BroadCastForm> {
        override fun createFromParcel(parcel: Parcel): BroadCastForm {
            return BroadCastForm(parcel)
        }

        override fun newArray(size: Int): Array<BroadCastForm?> {
            return arrayOfNulls(size)
        }
    }

}
