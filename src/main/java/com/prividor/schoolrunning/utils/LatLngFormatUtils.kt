/*
 * Converts lists of map coordinates and answer options into delimited strings, and parses sign-in
 * strings back into SignInInfo objects. Records are separated by ";" and fields by ",", and each
 * builder trims the trailing separator it leaves. Sign-in records have four fields: a sequence
 * number starting at 1, the constant "1", latitude and longitude. signInStringToArray reads that
 * same four-field shape back.
 */
package com.prividor.schoolrunning.utils

import com.amap.api.maps.model.LatLng
import com.prividor.schoolrunning.bean.Answer
import com.prividor.schoolrunning.bean.SignInInfo

object LatLngFormatUtils {

    /**
     * Builds "lat,lng;lat,lng". For example, points (30.1,120.2) and (30.3,120.4) give
     * "30.1,120.2;30.3,120.4", and an empty list gives an empty string.
     */
    fun arrayToString(latLngList: List<LatLng>): String {
        val stringBuilder = StringBuilder()

        latLngList.forEach {

            stringBuilder.append(it.latitude)
                    .append(",")
                    .append(it.longitude)
                    .append(";")
        }

        var track = stringBuilder.toString()
        // Drops the ";" added after the last point. The guard matters because substring(0, -1) on
        // an empty string would throw.
        if (track != "") {
            track = track.substring(0, track.length - 1)
        }

        return track

    }

    /**
     * Writes points 0 through signInIndex inclusive, numbered from 1, so signInIndex 1 gives
     * "1,1,lat0,lng0;2,1,lat1,lng1". A negative index yields an empty string, and signInIndex must
     * be below the list size or indexing throws.
     */
    fun arrayToSignInString(latLngList: List<LatLng>, signInIndex: Int): String {
        val stringBuilder = StringBuilder()

        if (signInIndex >= 0) {
            for (i in 0..signInIndex) {
                stringBuilder.append(i + 1)
                        .append(",")
                        .append("1")
                        .append(",")
                        .append(latLngList[i].latitude)
                        .append(",")
                        .append(latLngList[i].longitude)
                        .append(";")
            }
        }

        var track = stringBuilder.toString()
        if (track != "") {
            track = track.substring(0, track.length - 1)
        }

        return track
    }

    /**
     * Writes only keys mapped to true, numbered 1, 2, 3 in HashMap iteration order, which does not
     * follow insertion order.
     */
    fun arrayToSignInString(latLngMap: HashMap<LatLng, Boolean>): String {
        var index = 0
        val stringBuilder = StringBuilder()

        val keySet = latLngMap.keys

        keySet.forEach {
            if (latLngMap[it] == true) {
                stringBuilder.append(++index)
                        .append(",")
                        .append("1")
                        .append(",")
                        .append(it.latitude)
                        .append(",")
                        .append(it.longitude)
                        .append(";")
            }
        }

        var track = stringBuilder.toString()
        if (track != "") {
            track = track.substring(0, track.length - 1)
        }

        return track
    }

    /**
     * Each non-empty record is split on ",". The first two fields stay strings and the last two
     * are parsed as doubles. Null or empty input returns an empty list. A record with fewer than
     * four fields, or with non-numeric coordinates, throws.
     */
    fun signInStringToArray(trackPassList: String?): List<SignInInfo> {
        val latLngList = ArrayList<SignInInfo>()

        if (trackPassList != null && trackPassList != "") {
            val trackList = trackPassList.split(";")

            trackList.forEach { item ->
                if (item != "") {
                    val latLngArray = item.split(",")
                    latLngList.add(SignInInfo(latLngArray[0], latLngArray[1], latLngArray[2].toDouble(), latLngArray[3].toDouble()))
                }
            }
        }

        return latLngList
    }

    /**
     * 将答案列表转换为字符串
     * */
    fun arrayToString(answerList: ArrayList<Answer>): String {
        val stringBuilder = StringBuilder()

        // Joins each optionKey with ",", so keys A and C give "A,C".
        answerList.forEach {
            stringBuilder.append(it.optionKey)
                    .append(",")
        }

        var choiceAnswer = stringBuilder.toString()
        if (choiceAnswer != "") {
            choiceAnswer = choiceAnswer.substring(0, choiceAnswer.length - 1)
        }

        return choiceAnswer
    }

}
