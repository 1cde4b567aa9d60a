/*
 * Uploads two runs for a tourist, one dated now and one dated two years back, then opens the
 * ranking screen from the home fragment. The test checks that the week, month and year tabs each
 * list the user's row with only the recent run counted. The user's row is found by matching the
 * stored binding id against each entry's studentId. The tabs are visited in order, so the year tab
 * ends up selected and its indicator line is the one left visible.
 */
package com.prividor.schoolrunning.tourist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.RunStatisticsRank
import com.prividor.schoolrunning.tourist.fragment.TouristHomeFragment
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class J57TouristRankingTest {

    @Test
    fun weekMonthAndYearRankMyRecentDistance() {
        val main = TouristSteps.openRun("13900005701")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // The first argument is the distance later asserted as playDistanceTotal. The second run
        // is dated two years back, which is outside every tab's period, so each tab must still
        // show 4200 and a total of 1.
        TouristSteps.uploadRun(4200, 1500, format.format(Calendar.getInstance().time))
        TouristSteps.uploadRun(42195, 14400, format.format(Calendar.getInstance().apply { add(Calendar.YEAR, -2) }.time))
        val me = SPUtil.getBindingId()

        val rank = TouristSteps.tap(main, TouristSteps.fragment<TouristHomeFragment>(main), R.id.ll_run_rank, TouristRunRankActivity::class.java)
        val rv = rank.findViewById<RecyclerView>(R.id.rv)
        // A layout pass is needed for views to get real sizes; without it every width is zero and
        // the width check would fail for that reason alone.
        TouristSteps.layOut(rank.window.decorView)
        assertTrue(listOf(R.id.tv_week, R.id.tv_month, R.id.tv_year).all { rank.findViewById<View>(it).width > 0 })
        for (tab in listOf(R.id.ll_rank_week, R.id.ll_rank_month, R.id.ll_rank_year)) {
            // Week is the tab already shown on opening, so only month and year are clicked.
            if (tab != R.id.ll_rank_week) rank.findViewById<View>(tab).performClick()
            // Ranking rows load asynchronously after each tab switch, so the test polls until the
            // list holds the user's entry before reading it.
            AppTest.waitUntil("my place") { TouristSteps.rows<RunStatisticsRank>(rv, 0).any { it.studentId == me } }
            val mine = TouristSteps.rows<RunStatisticsRank>(rv).first { it.studentId == me }
            assertEquals(4200.0, mine.playDistanceTotal, 0.0)
            assertEquals(1, mine.total)
        }
        // The year tab was the last one clicked, so only its indicator line is visible and the
        // week line is hidden.
        assertEquals(View.VISIBLE, rank.findViewById<View>(R.id.line_year).visibility)
        assertEquals(View.GONE, rank.findViewById<View>(R.id.line_week).visibility)
    }
}
