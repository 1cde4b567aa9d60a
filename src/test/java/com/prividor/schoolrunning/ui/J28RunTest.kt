/*
 * Drives the student running screen end to end under Robolectric. RunStudentSteps opens the app,
 * picks a task and starts a run, RunPhone feeds GPS fixes and step counts, and AppTest moves the
 * clock and reads toasts. One test follows a full run to its upload: the record stays in the local
 * database while the run lasts, leaves it once BackendStandIn holds it, and then opens the detail
 * screen. The other two tests check what blocks a start, and what blocks leaving a run early or
 * uploading a run that is too short.
 */
package com.prividor.schoolrunning.ui

import android.location.LocationManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.ui.fragment.RunningFragment
import com.prividor.schoolrunning.ui.studentTrain.RunDetailActivity
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.RunPhone
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J28RunTest {

    @Test
    fun studentRunsTheFiveKmTaskAndTheRecordIsUploaded() {
        val main = RunStudentSteps.openRun()
        RunStudentSteps.chooseTask(main, "每周5公里训练")
        val (run, service) = RunStudentSteps.startRun(main)
        run.findViewById<View>(R.id.btn_running).performClick()
        AppTest.advance(3000)
        for (n in 0 until 12) {
            // Each fix is 10.5 m further north than the one before, since one degree of latitude
            // spans about 111,195 m. Twelve fixes give eleven gaps, and three steps per fix give
            // the 36 steps checked below.
            RunPhone.at(23.1241 + n * 10.5 / 111_195.0, 113.3612)
            RunPhone.steps(3)
        }
        // The clock text is compared as a string. This orders correctly only because it is
        // zero-padded to a fixed hh:mm:ss width, so "00:00:10" sorts after "00:00:02".
        AppTest.waitUntil("the clock") { run.findViewById<TextView>(R.id.tv_run_time).text.toString() >= "00:00:02" }
        // This label shows the record's 104 m in kilometres to two places: 104 / 1000 = 0.104,
        // shown as "0.10".
        assertEquals("0.10", run.findViewById<TextView>(R.id.tv_km).text.toString())
        assertEquals(36, service.stepCount)
        assertEquals("36", run.findViewById<TextView>(R.id.tv_step).text.toString())
        // The run sits in the local database while it lasts and must be gone after the upload, as
        // checked after the stop.
        assertEquals(1, RunStudentSteps.database().runningRecordDao().countALL())

        // Stopping takes a hold, not a click. After 1100 ms the stop panel must be showing with
        // its confirm button.
        RunStudentSteps.hold(run.findViewById(R.id.btn_stop_running), 1100)
        assertEquals(View.VISIBLE, run.findViewById<View>(R.id.ll_stop_running).visibility)
        run.findViewById<View>(R.id.btn_stop).performClick()
        AppTest.waitUntil("the upload") { run.isFinishing }
        assertEquals("跑步记录上传成功", AppTest.latestToast())
        assertEquals(0, RunStudentSteps.database().runningRecordDao().countALL())
        val record = BackendStandIn.rows("records").map { JsonParser.parseString(it).asJsonObject }.last()
        assertEquals("51", record["studentId"].asString)
        assertEquals(104, record["playDistance"].asInt)
        assertEquals(36, record["stepNumberTotal"].asInt)
        // The track is a ';'-separated list of dots, and at least 11 are expected from the 12
        // fixes fed.
        assertTrue(record["trackDotList"].asString.split(";").size >= 11)
        // After the upload, the run screen opens RunDetailActivity and passes the same distance in
        // the "record" parcelable extra.
        val detail = shadowOf(run).nextStartedActivity
        assertEquals(RunDetailActivity::class.java.name, detail.component?.className)
        assertEquals(104.0, detail.getParcelableExtra<RunningRecordInfo>("record")!!.playDistance, 0.0)
    }

    @Test
    fun aTypeATaskAndGpsAreNeededBeforeARun() {
        val main = RunStudentSteps.openRun()
        main.findViewById<View>(R.id.ll_running).performClick()
        val tab = RunStudentSteps.page<RunningFragment>(main).requireView()
        tab.findViewById<View>(R.id.ll_home_work_name).performClick()
        assertEquals("请选择作业类型！", AppTest.latestToast())
        // With no plan chosen, tapping start only shows a toast.
        tab.findViewById<View>(R.id.bt_running).performClick()
        assertEquals("未选中计划，不能开始跑", AppTest.latestToast())

        RunStudentSteps.chooseTask(main, "每周5公里训练")
        RunPhone.ready()
        // With a plan chosen and the phone ready, the GPS provider is turned off, so start asks
        // for GPS. Answering that dialog must open the system location settings.
        shadowOf(main.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        tab.findViewById<View>(R.id.bt_running).performClick()
        RunStudentSteps.answer("为了定位更加精确，请打开GPS")
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun theRunnerCannotLeaveMidRunAndATooShortRunIsNotUploaded() {
        val main = RunStudentSteps.openRun()
        RunStudentSteps.chooseTask(main, "每周5公里训练")
        val (run, _) = RunStudentSteps.startRun(main)
        run.findViewById<View>(R.id.btn_running).performClick()
        AppTest.advance(3000)
        RunPhone.at(23.1241, 113.3612)
        // The two fixes are 0.00002 degrees of latitude apart, about 2.2 m, so the run is too
        // short to upload.
        RunPhone.at(23.12412, 113.3612)
        // Back is refused mid-run with a toast, and the screen stays open.
        run.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("退出请点击暂停按钮，再结束运动", AppTest.latestToast())
        assertFalse(run.isFinishing)

        RunStudentSteps.hold(run.findViewById(R.id.btn_stop_running), 1100)
        run.findViewById<View>(R.id.btn_stop).performClick()
        // Stopping the short run shows a dialog. Answering it closes the screen, and nothing
        // reaches the backend.
        RunStudentSteps.answer("距离过短，此次记录将不会上传")
        assertTrue(run.isFinishing)
        assertTrue(BackendStandIn.rows("records").isEmpty())
    }
}
