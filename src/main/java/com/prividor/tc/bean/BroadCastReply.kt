/*
 * Holds one stored reply to a broadcast, with its id, creator and createTime, and passes it
 * through a Parcel. Reading and writing share one field order, in which replySex and id come
 * between the strings rather than after them.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class BroadCastReply() : Parcelable {
    var broadcastCode: String = ""
    var replyCode: String = ""//回复人编号
    var replyMomo: String = ""//回复内容
    var replyName: String = ""//回复人名字
    var creator: String = ""//创建者
    var createTime: String = ""//创建时间
    var replySex: Int = 0//性别
    var id: Int = 0//主键id

    /**
     * Order must match writeToParcel: four strings, two ints, then two strings; a mismatch would
     * read string data as ints. Each string read falls back to the text "null" via toString().
     */
    constructor(parcel: Parcel) : this() {
        broadcastCode = parcel.readString().toString()
        replyCode = parcel.readString().toString()
        replyMomo = parcel.readString().toString()
        replyName = parcel.readString().toString()
        replySex = parcel.readInt()
        id = parcel.readInt()
        creator = parcel.readString().toString()
        createTime = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(broadcastCode)
        parcel.writeString(replyCode)
        parcel.writeString(replyMomo)
        parcel.writeString(replyName)
        parcel.writeInt(replySex)
        parcel.writeInt(id)
        parcel.writeString(creator)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BroadCastReply> {
        override fun createFromParcel(parcel: Parcel): BroadCastReply {
            return BroadCastReply(parcel)
        }

        override fun newArray(size: Int): Array<BroadCastReply?> {
            return arrayOfNulls(size)
        }
    }
}
