package com.prividor.schoolrunning.ui

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.prividor.schoolrunning.bean.Answer
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.RunPhone
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J29CheckInTest {

    private val points = listOf(23.1241 to 113.3612, 23.1246 to 113.3618, 23.1251 to 113.3612)

    /** Runs in [legs] fixes from where the runner is to [to]. */
    private fun runTo(from: Pair<Double, Double>, to: Pair<Double, Double>, legs: Int = 6) {
        for (n in 1..legs) RunPhone.at(from.first + (to.first - from.first) * n / legs, from.second + (to.second - from.second) * n / legs)
    }

    private fun dialog(run: RunningTActivity, tag: String): View {
        AppTest.waitUntil(tag) { (run.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return (run.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    private fun answer(run: RunningTActivity, vararg keys: String) {
        val question = dialog(run, "signInQuestion")
        val options = question.findViewById<RecyclerView>(R.id.rv)
        for (key in keys) RunStudentSteps.row(options, RunStudentSteps.items<Answer>(options).indexOfFirst { it.optionKey == key }).performClick()
        question.findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("the answer taken") { run.supportFragmentManager.findFragmentByTag("signInQuestion") == null }
    }

    @Test
    fun studentAnswersAtEachPointInTurnAndTheCheckInRunIsUploaded() {
        val main = RunStudentSteps.openRun()
        RunStudentSteps.chooseTask(main, "田径场答题打卡跑")
        val (run, _) = RunStudentSteps.startRun(main)
        val start = run.findViewById<View>(R.id.btn_running)
        AppTest.waitUntil("the questions") { start.performClick(); run.findViewById<View>(R.id.fl_count_timer).visibility == View.VISIBLE }
        AppTest.advance(3000)

        RunPhone.at(points[0].first - 0.0003, points[0].second)
        runTo(points[0].first - 0.0003 to points[0].second, points[0], 3)
        answer(run, "B")
        runTo(points[0], points[1])
        answer(run, "A", "B")
        runTo(points[1], points[2])
        answer(run, "B")
        dialog(run, "FinishDLG___").findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("the upload") { run.isFinishing }

        val record = BackendStandIn.rows("records").map { JsonParser.parseString(it).asJsonObject }.last()
        assertEquals(2, record["gamesType"].asInt)
        assertEquals(2, record["playStatus"].asInt)
        assertEquals(listOf("0" to 1, "1" to 1, "2" to 3), record["infoAnswerList"].asJsonArray.map { it.asJsonObject }
            .map { it["trackDotIndex"].asString to it["answerStatus"].asInt })
    }
}
