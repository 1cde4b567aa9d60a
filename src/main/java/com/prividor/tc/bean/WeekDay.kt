/*
 * Describes one calendar day within a week: month, day, weekday number, the week's start and end
 * as longs, and two preformatted month-day strings. It parcels them in declaration order and looks
 * up a localized weekday name on demand.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable
import com.prividor.common.global.APP
import com.prividor.touristrunning.R

class WeekDay() : Parcelable {
    var month: Int = 0  // 所属日历的月份
    var day: Int = 0  // 所属日历的日
    var week: Int = 0  //星期
    var start: Long = 0  // 周的起始
    var end: Long = 0  // 周的结束

    //拼接中文字符串
    var monthDay: String = "" //月和日 拼接好的数据
    var monthDay2: String = "" //月和日 拼接好的数据

    constructor(parcel: Parcel) : this() {
        month = parcel.readInt()
        day = parcel.readInt()
        week = parcel.readInt()
        start = parcel.readLong()
        end = parcel.readLong()
        monthDay = parcel.readString().toString()
        monthDay2 = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(month)
        parcel.writeInt(day)
        parcel.writeInt(week)
        parcel.writeLong(start)
        parcel.writeLong(end)
        parcel.writeString(monthDay)
        parcel.writeString(monthDay2)
    }

    /**
     * Loads the custom_weekdays string array from the app context on every call. week is treated
     * as 1-based: week 3 returns the entry at index 2, so week must lie between 1 and the array
     * length.
     */
    val weekStr: String get() {
        val weeks = APP.getContext().resources.getStringArray(R.array.custom_weekdays)
        return weeks[week - 1]
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeekDay> {
        override fun createFromParcel(parcel: Parcel): WeekDay {
            return WeekDay(parcel)
        }

        override fun newArray(size: Int): Array<WeekDay?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Prints every field, with both month-day strings in quotes.
     */
    override fun toString(): String {
        return "WeekDay(month=$month, day=$day, week=$week, start=$start, end=$end, monthDay='$monthDay', monthDay2='$monthDay2')"
    }
}
