/*
 * Holds an exercise duration, a distance and two optional speed figures, and carries them between
 * Android components as a Parcelable. Both speed figures are nullable Floats, so they go through
 * writeValue and readValue, which keep null, while the time and distance use plain int and double
 * writes. The Parcel constructor reads in the order that writeToParcel writes.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *运动速度
 */
class ConfigSpeed() : Parcelable {

    var playTime: Int = 0// 运动时间 单位 分钟
    var playDistance = 0.0 // 距离 单位 公里
    var hourSpeed: Float? = null // 每小时 公里数
    var configSpeed: Float? = null // 运动配速 分钟数

    constructor(parcel: Parcel) : this() {
        playTime = parcel.readInt()
        playDistance = parcel.readDouble()
        // readValue returns whatever type writeValue tagged; a written null comes back as null,
        // and the safe cast then leaves the property null.
        hourSpeed = parcel.readValue(Float::class.java.classLoader) as? Float
        configSpeed = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(playTime)
            writeDouble(playDistance)
            // writeValue stores a type tag before the value, so a null Float survives the round
            // trip, which writeFloat could not carry.
            writeValue(hourSpeed)
            writeValue(configSpeed)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigSpeed> {
        override fun createFromParcel(parcel: Parcel): ConfigSpeed {
            return ConfigSpeed(parcel)
        }

        override fun newArray(size: Int): Array<ConfigSpeed?> {
            return arrayOfNulls(size)
        }
    }
}
