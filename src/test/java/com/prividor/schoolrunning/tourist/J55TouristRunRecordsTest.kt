/*
 * Checks what happens from the home page to a tourist run kept on the phone after a failed upload.
 * unsentRun builds a complete record with splits and step counts. One test inserts it, agrees to
 * upload, runs the started TaskWorkServer by hand, and then checks the record list and the detail
 * screen's map, figures and charts. The other test declines, then checks that the row is deleted
 * and the records screen still opens.
 */
package com.prividor.schoolrunning.tourist

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.prividor.schoolrunning.bean.ConfigSpeed
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.bean.StepNumber
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.service.TaskWorkServer
import com.prividor.schoolrunning.tourist.fragment.TouristHomeFragment
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J55TouristRunRecordsTest {

    /** A 1.5 km run whose upload failed, as the run screen keeps it on the phone. */
    private fun unsentRun() = RunningRecordForm().apply {
        // The record is tied to the logged-in user's binding id, which is also the key the tests
        // use to look the row up in the DAO.
        studentId = SPUtil.getBindingId()
        playDistance = 1500
        // A playTime of 540 s is what the detail shows as 00:09:00.
        playTime = 540
        aveSpeed = 2.78f
        // A maxSpeed of 2.5 m/s is a pace of 1000 / 2.5 = 400 s per km, which the map tab shows as
        // 6'40''.
        maxSpeed = 2.5f
        playStartTime = TimeUtils.getTimeTamp()
        playEndTime = playStartTime
        createTime = playStartTime
        trackDotList = "23.1241,113.3612;23.1290,113.3612;23.1376,113.3612"
        stepNumberTotal = 1500
        // These two split entries give the speed bar chart its two data sets.
        infoConfigSpeedList = listOf(ConfigSpeed().apply { playDistance = 1000.0; playTime = 350 }, ConfigSpeed().apply { playDistance = 500.0; playTime = 190 })
        // Nine step entries with counts 161 to 169, so the step line chart has 9 values and 169 is
        // the highest step frequency shown.
        infoStepNumberList = (1..9).map { n -> StepNumber().apply { playTime = 60; stepNumber = 160 + n } }
    }

    @Test
    fun anUnsentRunIsUploadedThenListedAndItsDetailCharted() {
        val main = TouristSteps.openRun()
        val dao = AppDatabase.getDatabase(main).runningRecordDao()
        val run = unsentRun()
        dao.insertRunningRecord(run)

        TouristSteps.fragment<TouristHomeFragment>(main).requireView().findViewById<View>(R.id.ll_run_record).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.advance(10)
        // The upload runs in a service. resolveService proves that a declared service answers this
        // Intent, and buildService then runs it with the same Intent.
        val upload = shadowOf(AppTest.context as android.app.Application).nextStartedService
        assertNotNull("the upload service answers its action", main.packageManager.resolveService(upload, 0))
        Robolectric.buildService(TaskWorkServer::class.java, upload).create().startCommand(0, 1)
        // The row leaves the DAO once it has been uploaded.
        AppTest.waitUntil("the upload") { dao.getRunningRecordByStudentId(SPUtil.getBindingId()).isEmpty() }

        val records = AppTest.follow(main, TouristRunRecordActivity::class.java)
        val rv = records.findViewById<RecyclerView>(R.id.rv)
        // Matched by id because the list can hold other runs of this user.
        AppTest.waitUntil("the run listed") { TouristSteps.rows<RunningRecordInfo>(rv, 0).any { it.id == run.id } }
        val row = TouristSteps.row(rv, TouristSteps.rows<RunningRecordInfo>(rv).indexOfFirst { it.id == run.id })
        // 1500 m is shown as 1.50 km.
        assertEquals("1.50", row.findViewById<TextView>(R.id.tv_complete_distance).text)
        row.performClick()

        val detail = AppTest.follow(records, TouristRunDetailActivity::class.java)
        // The detail tabs are fragments added later, so the test waits for them before reading
        // either one.
        AppTest.waitUntil("the tabs") { detail.supportFragmentManager.fragments.any { it is RunDetailFragment } }
        val map = detail.supportFragmentManager.fragments.filterIsInstance<RunDetailMapFragment>().single().requireView()
        assertEquals("1.50", map.findViewById<TextView>(R.id.tv_complete_distance).text)
        assertEquals("6'40''", map.findViewById<TextView>(R.id.tv_max_speed).text)
        val details = detail.supportFragmentManager.fragments.filterIsInstance<RunDetailFragment>().single().requireView()
        assertEquals("1.50", details.findViewById<TextView>(R.id.tv_distance).text)
        assertEquals("00:09:00", details.findViewById<TextView>(R.id.tv_time).text)
        assertEquals(2, details.findViewById<BarChart>(R.id.BarChart_speed).data.dataSetCount)
        assertEquals(9, details.findViewById<LineChart>(R.id.lineChart_step).data.getDataSetByIndex(0).values.size)
        assertEquals("169", details.findViewById<TextView>(R.id.tv_max_step_freq).text)
    }

    @Test
    fun discardingUnsentRunsDeletesThemAndStillOpensTheRecords() {
        val main = TouristSteps.openRun()
        val dao = AppDatabase.getDatabase(main).runningRecordDao()
        dao.insertRunningRecord(unsentRun())
        TouristSteps.fragment<TouristHomeFragment>(main).requireView().findViewById<View>(R.id.ll_run_record).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppTest.advance(10)
        assertEquals(0, dao.getRunningRecordByStudentId(SPUtil.getBindingId()).size)
        assertEquals(TouristRunRecordActivity::class.java.name, AppTest.nextStarted(main))
    }
}
