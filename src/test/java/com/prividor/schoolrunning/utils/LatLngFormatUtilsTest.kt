/*
 * Checks that check-in points written as text by LatLngFormatUtils read back to the same indices
 * and coordinates, and that writing no reached point gives an empty string. Reading an empty
 * string or null gives no points.
 */
package com.prividor.schoolrunning.utils

import com.amap.api.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

/** The check-in points of a run travel to the backend as text: what is written must read back. */
class LatLngFormatUtilsTest {

    @Test
    fun signInPointsUpToTheReachedIndexRoundTrip() {
        val points = listOf(LatLng(30.1, 120.2), LatLng(30.3, 120.4), LatLng(30.5, 120.6))

        // Reached index 1 includes the points at 0 and 1. Each becomes "n,1,lat,lng" with n
        // starting at 1, joined by ";".
        val text = LatLngFormatUtils.arrayToSignInString(points, 1)

        assertEquals("1,1,30.1,120.2;2,1,30.3,120.4", text)
        val back = LatLngFormatUtils.signInStringToArray(text)
        assertEquals(listOf("1", "2"), back.map { it.index })
        assertEquals(listOf(30.1 to 120.2, 30.3 to 120.4), back.map { it.latitude to it.longitude })
    }

    @Test
    fun noReachedPointWritesAndReadsNothing() {
        // Index -1 means no point was reached, so nothing is written.
        assertEquals("", LatLngFormatUtils.arrayToSignInString(listOf(LatLng(30.1, 120.2)), -1))
        assertEquals(0, LatLngFormatUtils.signInStringToArray("").size)
        assertEquals(0, LatLngFormatUtils.signInStringToArray(null).size)
    }
}
