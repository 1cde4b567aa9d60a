/*
 * Robolectric tests of the annual score screen, opened from the home module grid. Each test
 * selects a year tab through TcSteps.tab, whose predicate matches the fragment argument arg_tab
 * against a year taken from the current calendar, so the expected years move with the clock. The
 * first test reads this year's five Score rows, the total, the rank and the advice. The second
 * checks the message shown for a year two years back that has no results.
 */
package com.prividor.tc.ui.student

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.tc.bean.Score
import com.prividor.testing.AppTest
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class J60AnnualScoreTest {

    @Test
    fun studentSeesThisYearsItemsTotalRankAndAdvice() {
        val screen = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_annual_performance, ScoreActivity::class.java)
        val list = TcSteps.tab(screen, 0) { it.getString("arg_tab") == "${Calendar.getInstance().get(Calendar.YEAR)}" }
        val scores = TcSteps.rows<Score>(list, 5)
        val run = TcSteps.row(list, 4)
        assertEquals(listOf("1000米跑", "3'45''", "80.0"), listOf(R.id.tv_test_name, R.id.tv_formatScore, R.id.tv_result).map { run.findViewById<TextView>(it).text.toString() })
        AppTest.waitUntil("the total") { list.findViewById<TextView>(R.id.tv_total).text.isNotEmpty() }
        assertEquals("86.6", list.findViewById<TextView>(R.id.tv_total).text.toString())
        assertEquals("良好", list.findViewById<TextView>(R.id.tv_rank).text.toString())
        // The advice sits in the row after the last score, at position scores.size, which is 5
        // here.
        assertEquals("保持每周三次跑步。", TcSteps.row(list, scores.size).findViewById<TextView>(R.id.tv_test_sport_suggestion).text.toString())
    }

    @Test
    fun aYearWithoutATestShowsTheServersMessage() {
        val screen = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_annual_performance, ScoreActivity::class.java)
        val year = Calendar.getInstance().get(Calendar.YEAR) - 2
        val page = TcSteps.tab(screen, 2) { it.getString("arg_tab") == "$year" }.parent.parent as View
        AppTest.waitUntil("the message") { page.findViewById<TextView>(R.id.message_info).text.toString() == "${year}年暂无体测成绩" }
    }
}
