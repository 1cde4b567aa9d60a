package com.prividor.schoolrunning.service

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.prividor.testing.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J28ProbeAmapTest {
    @Test
    fun probe() {
        val app = AppTest.context as android.app.Application
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        val got = ArrayList<AMapLocation>()
        val client = AMapLocationClient(app)
        val o = AMapLocationClientOption()
        o.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        o.interval = 2000
        client.setLocationOption(o)
        client.setLocationListener { got.add(it); println("FIX " + it.latitude + "," + it.longitude + " err=" + it.errorCode + " type=" + it.locationType + " t=" + it.time + " now=" + System.currentTimeMillis() + " prov=" + it.provider + " sp=" + it.speed + " acc=" + it.accuracy + " gps=" + it.gpsAccuracyStatus + " th=" + Thread.currentThread().name) }
        client.startLocation()
        val t0 = System.currentTimeMillis()
        AppTest.waitUntil("AMap listening") { shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        println("LISTENING after " + (System.currentTimeMillis() - t0) + " " + shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER))
        for (n in 0 until 10) {
            val l = Location(LocationManager.GPS_PROVIDER)
            l.latitude = 23.1241 + n * 0.0001; l.longitude = 113.3612; l.accuracy = 5f; l.time = System.currentTimeMillis(); l.elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            l.speed = 3f
            val before = got.size
            val r0 = System.nanoTime()
            shadowOf(lm).simulateLocation(l)
            try { AppTest.waitUntil("fix $n", 8000) { AppTest.advance(100); got.size > before } } catch (e: AssertionError) { println("MISS $n") }
            println("fix $n real ms " + (System.nanoTime() - r0) / 1000000)
            AppTest.advance(2000)
        }
        println("GOT " + got.size)
        val cc = com.amap.api.location.CoordinateConverter(app).from(com.amap.api.location.CoordinateConverter.CoordType.GPS).coord(com.amap.api.location.DPoint(23.1241, 113.3612))
        val d = cc.convert(); println("CONV " + d.latitude + "," + d.longitude)
        println("SERVICES " + shadowOf(app).nextStartedService + " bound=" + shadowOf(app).boundServiceConnections.size)
    }
}
