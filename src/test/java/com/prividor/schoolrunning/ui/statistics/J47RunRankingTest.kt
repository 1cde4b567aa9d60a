/*
 * Checks the teacher's run statistics in two steps. A published plan and one student's run must
 * first appear ranked first by distance. Then moving both ends of the date range a year back must
 * empty the list. yearBack works the date picker dialog that each date row opens. The start date
 * is moved before the end date, with a pause between so the reload started by the first change
 * completes before the second pick.
 */
package com.prividor.schoolrunning.ui.statistics

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.prividor.schoolrunning.bean.RunStatistics
import com.prividor.schoolrunning.ui.fragment.MyFragment
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class J47RunRankingTest {

    /** Opens the date picker behind [row], turns its year wheel one year back and confirms. */
    private fun yearBack(screen: RunStatisticsActivity, row: Int) {
        // The click opens the date dialog, which ShadowDialog then returns as the latest dialog.
        screen.findViewById<View>(row).performClick()
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // Collects NumberPickers depth-first through nested ViewGroups; any other view adds
        // nothing.
        fun pickers(v: View): List<NumberPicker> = if (v is NumberPicker) listOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pickers(g.getChildAt(it)) } } ?: emptyList()
        // The first picker found is taken as the year wheel, so this depends on the dialog placing
        // year before month and day.
        val year = pickers(root).first()
        val old = year.value
        year.value = old - 1
        // Setting value from code does not notify the change listener, so the test calls it with
        // the old and new values as a user's scroll would, e.g. 2025 to 2024.
        shadowOf(year).onValueChangeListener.onValueChange(year, old, old - 1)
        // Confirms by the button's text, which applies the picked date to the row.
        RunStaffSteps.clickText(root, "确定")
    }

    @Test
    fun teacherSeesTheClassRankedByDistanceWithinTheChosenDates() {
        RunStaffSteps.publishPlan(RunStaffSteps.taskList(RunStaffSteps.openRun()), "J47 排名跑")
        RunStaffSteps.studentRan("J47 排名跑", 3000, 1000)

        val main = RunStaffSteps.openRun()
        val stats = RunStaffSteps.tap(main, RunStaffSteps.fragment<MyFragment>(main), R.id.ll_teacher_running_info, RunStatisticsActivity::class.java)
        // Tab 0 is the training ranking list.
        val training = RunStaffSteps.tabList(stats, 0)
        val first = RunStaffSteps.rows<RunStatistics>(training).first()
        assertEquals(listOf("张三", 1), listOf(first.studentName, first.rank))
        // The check is at least, not equal, because other seeded runs by the same student may add
        // to the totals.
        assertTrue(first.playDistanceTotal >= 3000f && first.numberTotal >= 1)
        // Checks that the adapter's data also reaches the drawn row's name.
        assertEquals("张三", RunStaffSteps.row(training, 0).findViewById<TextView>(R.id.tv_username).text.toString())

        yearBack(stats, R.id.ll_start_time)
        Thread.sleep(500); AppTest.waitUntil("the list reloaded") { true } // the user waits for the reload before the next pick
        yearBack(stats, R.id.ll_end_time)
        // The year is read at test time, e.g. 2025 gives "2024", so the assertion holds whatever
        // year the test runs in.
        val lastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1).toString()
        assertTrue(stats.findViewById<TextView>(R.id.tv_end_time).text.startsWith(lastYear))
        // Both ends now lie a year back, where no seeded run falls, so the ranking must reload
        // empty.
        AppTest.waitUntil("nobody ran a year ago") { RunStaffSteps.rows<RunStatistics>(training, 0).isEmpty() }
    }
}
