/*
 * Drives three screens after seeding two runs: the student's run tab, the "my" tab and the
 * run-record statistics screen. It checks that all three show the same totals. RunStudentSteps
 * seeds the runs and opens the pages, and AppTest waits for asynchronous loads and follows started
 * activities. TouristSteps lays out the statistics window so widths can be measured. Each screen
 * is read only after a wait on one of its own fields, because its totals arrive after the page
 * opens.
 */
package com.prividor.schoolrunning.ui.statistics

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prividor.schoolrunning.ui.fragment.MyFragment
import com.prividor.schoolrunning.ui.fragment.RunningFragment
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J33MyStatisticsTest {

    /**
     * A missing id makes findViewById return null and reading its text fails, so each lookup also
     * checks that the view exists.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun studentSeesTotalsOnBothTabsAndTheRankingByRunKind() {
        val main = RunStudentSteps.openRun()
        RunStudentSteps.ran("每周5公里训练", 2000, 720)
        // The lambda sets gamesType 2 on this record, which puts it under the check-in tab checked
        // at the end, while the first run stays on the training tab.
        RunStudentSteps.ran("田径场答题打卡跑", 500, 180) { gamesType = 2 }

        main.findViewById<View>(R.id.ll_running).performClick()
        val running = RunStudentSteps.page<RunningFragment>(main).requireView()
        AppTest.waitUntil("the run totals") { text(running, R.id.tv_all_run_count) == "2" }
        // Distance totals are shown in kilometres with two decimals: 2000 m + 500 m = 2500 m,
        // shown as 2.50.
        assertEquals("2.50", text(running, R.id.tv_all_complete))

        main.findViewById<View>(R.id.ll_my).performClick()
        val my = RunStudentSteps.page<MyFragment>(main).requireView()
        AppTest.waitUntil("my totals") { text(my, R.id.tv_record_count) == "2" }
        assertEquals("2.50", text(my, R.id.tv_complete_distance))
        // Time is totalled in hours: 720 s + 180 s = 900 s, and 900 / 3600 = 0.25.
        assertEquals("0.25", text(my, R.id.tv_complete_time))

        my.findViewById<View>(R.id.ll_student_running_info).performClick()
        val stats = AppTest.follow(main, RunRecordActivity::class.java)
        // Laying out the decor view gives the tab heads real sizes, so the width check below can
        // tell a visible label from one collapsed to zero.
        TouristSteps.layOut(stats.window.decorView)
        val tabs = listOf(R.id.ll_daily_running, R.id.ll_daily_running_sign, R.id.ll_competition_running, R.id.ll_competition_running_sign)
        // Each of the four tab containers must have a first child with a non-zero width.
        assertTrue(tabs.all { stats.findViewById<ViewGroup>(it).getChildAt(0).width > 0 })
        assertEquals("2.50", text(stats.window.decorView, R.id.tv_total_distance))
        assertEquals("2", text(stats.window.decorView, R.id.tv_total_count))
        // The ranking list loads per tab; the first tab holds only the 2000 m training run, so it
        // shows 2.00 and rank 1.
        AppTest.waitUntil("训练跑") { text(stats.window.decorView, R.id.item_total_distance) == "2.00" }
        assertEquals("1", text(stats.window.decorView, R.id.item_rank))
        stats.findViewById<View>(R.id.ll_daily_running_sign).performClick()
        // After switching to the check-in tab only the 500 m run counts, giving 0.50.
        AppTest.waitUntil("打卡跑") { text(stats.window.decorView, R.id.item_total_distance) == "0.50" }
        stats.findViewById<View>(R.id.ll_competition_running).performClick()
        // Neither seeded run is a competition run, so that tab's count is 0.
        AppTest.waitUntil("竞赛跑") { text(stats.window.decorView, R.id.item_total_count) == "0" }
    }
}
