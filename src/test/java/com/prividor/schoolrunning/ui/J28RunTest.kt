package com.prividor.schoolrunning.ui

import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.ui.studentTrain.RunDetailActivity
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.RunPhone
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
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
            RunPhone.at(23.1241 + n * 10.5 / 111_195.0, 113.3612)
            RunPhone.steps(3)
        }
        AppTest.waitUntil("the clock") { run.findViewById<TextView>(R.id.tv_run_time).text.toString() >= "00:00:02" }
        assertEquals("0.10", run.findViewById<TextView>(R.id.tv_km).text.toString())
        assertEquals(36, service.stepCount)

        RunStudentSteps.hold(run.findViewById(R.id.btn_stop_running), 1100)
        assertEquals(View.VISIBLE, run.findViewById<View>(R.id.ll_stop_running).visibility)
        run.findViewById<View>(R.id.btn_stop).performClick()
        AppTest.waitUntil("the upload") { run.isFinishing }
        assertEquals("跑步记录上传成功", AppTest.latestToast())
        val record = BackendStandIn.rows("records").map { JsonParser.parseString(it).asJsonObject }.last()
        assertEquals("51", record["studentId"].asString)
        assertEquals(100, record["playDistance"].asInt)
        assertEquals(36, record["stepNumberTotal"].asInt)
        assertTrue(record["trackDotList"].asString.split(";").size >= 11)
        val detail = shadowOf(run).nextStartedActivity
        assertEquals(RunDetailActivity::class.java.name, detail.component?.className)
        assertEquals(100.0, detail.getParcelableExtra<RunningRecordInfo>("record")!!.playDistance, 0.0)
    }
}
