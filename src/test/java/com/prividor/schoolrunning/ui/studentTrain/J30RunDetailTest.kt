/*
 * Covers the run detail screen opened in two ways: straight after an answered check-in run, and
 * from a task's record list for a seeded check-in run. The detail activity holds a map track page
 * and a details page in a ViewPager. The track page keeps one marker per answered check-in in
 * mMarkerList, read here by reflection. The second test also taps a marker to open the check-in
 * dialog. It then shares the run, which goes through a map screenshot callback before the share
 * chooser starts.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.prividor.schoolrunning.bean.QuestionInfoForm
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.tourist.RunDetailFragment
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J30RunDetailTest {

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** The check-in run the student finished: three answers on the way (as the run screen sends them). */
    private fun answered(point: Int, lat: Double, option: String) = QuestionInfoForm().apply {
        // point picks one of three question ids, so it must be 0, 1 or 2, and it also becomes the
        // minute of the answer time, e.g. 1 gives 08:01:00.
        examQuestionBankId = listOf("111", "112", "113")[point]; answerOption = option; trackTime = "2024-10-01 08:0$point:00"
        // The answer's position is the given latitude at the track's fixed longitude, and
        // trackDotIndex holds point as a string.
        trackDotList = "$lat,113.3612"; trackDotIndex = "$point"; trackDotCoordinate = "$lat,113.3612"
    }

    @Test
    fun theDetailOpenedRightAfterACheckInRunShowsItsMarkersAndAnswers() {
        // The helper finishes a check-in run with answers and returns its screen, which then
        // starts the detail.
        val run = RunStudentSteps.answeredCheckInRun(RunStudentSteps.openRun())
        val detail = AppTest.follow(run, RunDetailActivity::class.java)
        // The three answers reach the detail in order.
        assertEquals(listOf("0", "1", "2"), detail.recordInfo!!.infoAnswerList!!.map { it.trackDotIndex })
        // Both pages exist once the fragment manager holds two fragments.
        AppTest.waitUntil("the tabs") { detail.supportFragmentManager.fragments.size == 2 }
        val track = detail.supportFragmentManager.fragments.filterIsInstance<RunDetailTrackFragment>().single()
        // Each answered check-in yields one marker.
        assertEquals(3, (RunDetailTrackFragment::class.java.getDeclaredField("mMarkerList").apply { isAccessible = true }.get(track) as List<*>).size)
    }

    @Test
    fun studentOpensARunSeesTrackCheckInsAndDetailsAndSharesIt() {
        val main = RunStudentSteps.openRun()
        RunStudentSteps.ran("田径场答题打卡跑", 320, 160) {
            gamesType = 2; playStatus = 2; playStartTime = "2024-10-01 08:00:00"; playEndTime = "2024-10-01 08:02:40"
            // Builds eleven points, 0.0001 degrees of latitude apart, from 23.1241 to 23.1251,
            // separated by semicolons.
            trackDotList = (0..10).joinToString(";") { "${23.1241 + it * 0.0001},113.3612" }
            // The answers sit at the first, middle and last latitudes of the track.
            infoAnswerList = listOf(answered(0, 23.1241, "B"), answered(1, 23.1246, "A,B"), answered(2, 23.1251, "B"))
        }
        val task = RunStudentSteps.openTask(main, "田径场答题打卡跑")
        val records = task.findViewById<RecyclerView>(R.id.rv)
        // The record is picked by its 320 m distance among the task's records.
        RunStudentSteps.row(records, RunStudentSteps.items<RunningRecordInfo>(records).indexOfFirst { it.playDistance == 320.0 }).performClick()
        val detail = AppTest.follow(task, RunDetailActivity::class.java)
        AppTest.waitUntil("the tabs") { detail.supportFragmentManager.fragments.size == 2 }

        val track = detail.supportFragmentManager.fragments.filterIsInstance<RunDetailTrackFragment>().single()
        // 320 m is shown as 0.32 km on the track page.
        assertEquals("0.32", text(track.requireView(), R.id.tv_complete_distance))
        @Suppress("UNCHECKED_CAST")
        val markers = RunDetailTrackFragment::class.java.getDeclaredField("mMarkerList").apply { isAccessible = true }.get(track) as List<Marker>
        assertEquals(3, markers.size)
        // the map hands a tap on the first check-in marker to its listener, then asks the track page (an info window
        // adapter) for the marker's window (this map, drawing nothing, keeps no adapter to ask)
        val mapView = track.requireView().findViewById<com.amap.api.maps.MapView>(R.id.map)
        // The info-window results are unused; what counts is that the marker tap opens the
        // check-in dialog.
        if (!track.onMarkerClick(markers[0])) track.getInfoWindow(markers[0]) ?: track.getInfoContents(markers[0])
        // The dialog is a DialogFragment added under the tag "__trackInfoDialogF", and its view
        // exists only once it has been shown.
        AppTest.waitUntil("the check-in") { (detail.supportFragmentManager.findFragmentByTag("__trackInfoDialogF") as? DialogFragment)?.view != null }
        val checkIn = (detail.supportFragmentManager.findFragmentByTag("__trackInfoDialogF") as DialogFragment).requireView()
        // The first check-in's answers must be judged all correct.
        assertEquals("答题结果：全部对", text(checkIn, R.id.tv_answerStatus))
        // Closes the dialog before turning to the details page.
        checkIn.findViewById<View>(R.id.tv_confirm).performClick()

        // Page 1 is the details page.
        detail.findViewById<ViewPager>(R.id.vp_content).currentItem = 1
        val details = detail.supportFragmentManager.fragments.filterIsInstance<RunDetailFragment>().single().requireView()
        assertEquals("0.32", text(details, R.id.tv_distance))
        // 160 s, the gap between 08:00:00 and 08:02:40, is shown as hours, minutes and seconds.
        assertEquals("00:02:40", text(details, R.id.tv_time))

        // Grants file access so the share path can write the screenshot.
        RunStudentSteps.allowAllFiles()
        detail.findViewById<View>(R.id.image_bt_right).performClick()
        // The share button asks the map for a screenshot, so the test finds the listener handed to
        // the map and delivers a bitmap itself. The size is kept at least 1×1 because the map view
        // may be unmeasured, and createBitmap rejects a zero size.
        RunStudentSteps.heldByMap(mapView.map, AMap.OnMapScreenShotListener::class.java)
            .onMapScreenShot(Bitmap.createBitmap(mapView.width.coerceAtLeast(1), mapView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888), 1)
        // The chooser may start only after the screenshot is handled, so the test waits for it.
        AppTest.waitUntil("the share sheet") { shadowOf(detail).peekNextStartedActivity() != null }
        val chooser = shadowOf(detail).nextStartedActivity
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The stream is a content URI under the app's FileProvider authority.
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://com.prividor.touristrunning.fileProvider/"))
    }
}
