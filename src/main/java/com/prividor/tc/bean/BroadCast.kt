/*
 * Holds one broadcast notice record and carries it between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must list fields in the same order, which differs from
 * declaration order, while typeStr and timeStr derive display text from broadcastType and
 * createTime.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable
import com.prividor.schoolrunning.utils.TimeUtils

class BroadCast() : Parcelable {
    var id: String = ""
    var broadcastCode: String = ""    //广播编号
    var broadcastName: String = ""    //广播名称
    var broadcastMomo: String = ""    //广播内容
    var broadcastStart: String = ""     //广播开始时间
    var broadcastEnd: String = ""    //广播结束时间
    var createTime: String = ""    //创建时间
    var updateTime: String = ""     //修改时间
    var broadcastType: Int = 0   //广播类型
    var broadcastLevel: Int = 0   //广播重要性
    var broadcastReply: Int? = null   //广播是否回复
    var broadcastStatus: Int = 0      //广播状态
    var creator: String? = null   //广播创建人工号
    var updater: String? = null    //修改人工号。可为空
    var deleted: Int = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. readString().toString() turns a null string into the text "null", whereas
     * creator and updater keep a real null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        broadcastCode = parcel.readString().toString()
        broadcastName = parcel.readString().toString()
        broadcastType = parcel.readInt()
        broadcastLevel = parcel.readInt()
        broadcastMomo = parcel.readString().toString()
        // Paired with writeValue in writeToParcel so a null reply flag survives the round trip;
        // as? Int yields null for any non-Int value.
        broadcastReply = parcel.readValue(Int::class.java.classLoader) as? Int
        broadcastStart = parcel.readString().toString()
        broadcastEnd = parcel.readString().toString()
        broadcastStatus = parcel.readInt()
        creator = parcel.readString()
        createTime = parcel.readString().toString()
        updater = parcel.readString()
        updateTime = parcel.readString().toString()
        deleted = parcel.readInt()
    }

    /**
     * Codes 0 to 4 map to fixed labels; any other code, negative included, gets the catch-all
     * label.
     */
    val typeStr: String get() {
        return when (broadcastType) {
            0 -> "系统发布消息"
            1 -> "学校通知"
            2 -> "院系通知"
            3 -> "班级通知"
            4 -> "个人通知"
            else -> "其它通知"
        }
    }

    /**
     * Elapsed milliseconds since createTime pick the format: for example 150,000 ms is under
     * six_min, so 150,000 / 60,000 gives 2 minutes ago by integer division; a createTime in the
     * future gives a negative gap and takes the first branch.
     */
    val timeStr: String get() {
        val start_tampm = TimeUtils.getDateMills2(createTime)
        val cur_tampm = TimeUtils.getCurrentTime()
        val cha_tampm = cur_tampm - start_tampm
        val one_min = 60 * 1000L
        val six_min = 6 * one_min
        val one_day = 24 * 60 * one_min
        // A fixed 365-day year, kept in Long so the product does not overflow.
        val year_day = one_day * 365
        return if (cha_tampm < one_min) {
            "刚刚"
        } else if (cha_tampm < six_min) {
            "${cha_tampm / one_min}分钟前"
        } else if (cha_tampm < one_day) {
            TimeUtils.getTimeTampHM(start_tampm)
        } else if (cha_tampm < year_day) {
            TimeUtils.getTimeTampMD(start_tampm)
        } else {
            TimeUtils.getTimeTampYMD2(start_tampm)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(broadcastCode)
        parcel.writeString(broadcastName)
        parcel.writeInt(broadcastType)
        parcel.writeInt(broadcastLevel)
        parcel.writeString(broadcastMomo)
        parcel.writeValue(broadcastReply)
        parcel.writeString(broadcastStart)
        parcel.writeString(broadcastEnd)
        parcel.writeInt(broadcastStatus)
        parcel.writeString(creator)
        parcel.writeString(createTime)
        parcel.writeString(updater)
        parcel.writeString(updateTime)
        parcel.writeInt(deleted)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is what Parcelable unmarshalling looks up; newArray returns an
     * array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<BroadCast> {
        override fun createFromParcel(parcel: Parcel): BroadCast {
            return BroadCast(parcel)
        }

        override fun newArray(size: Int): Array<BroadCast?> {
            return arrayOfNulls(size)
        }
    }

}
