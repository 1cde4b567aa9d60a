package com.prividor.tc.ui.student

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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

    /** Taps the tab of [year] (the current year's is first) and returns its page. */
    private fun yearPage(screen: ScoreActivity, year: Int): View {
        AppTest.waitUntil("the tabs") { screen.findViewById<ViewPager>(R.id.vp_content).adapter != null }
        screen.findViewById<ViewPager>(R.id.vp_content).currentItem = Calendar.getInstance().get(Calendar.YEAR) - year
        AppTest.waitUntil("the $year tab") {
            screen.supportFragmentManager.fragments.any { it.arguments?.getString("arg_tab") == "$year" && it.view != null }
        }
        return screen.supportFragmentManager.fragments.first { it.arguments?.getString("arg_tab") == "$year" }.requireView()
    }

    @Test
    fun studentSeesThisYearsItemsTotalRankAndAdvice() {
        val screen = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_annual_performance, ScoreActivity::class.java)
        val page = yearPage(screen, Calendar.getInstance().get(Calendar.YEAR))

        val list = page.findViewById<RecyclerView>(R.id.rv)
        val scores = TcSteps.rows<Score>(list, 5)
        assertEquals("1000米跑", scores[4].testName)
        AppTest.waitUntil("the total") { page.findViewById<TextView>(R.id.tv_total).text.isNotEmpty() }
        assertEquals("86.6", page.findViewById<TextView>(R.id.tv_total).text.toString())
        assertEquals("良好", page.findViewById<TextView>(R.id.tv_rank).text.toString())
        assertEquals("保持每周三次跑步。", TcSteps.row(list, scores.size).findViewById<TextView>(R.id.tv_test_sport_suggestion).text.toString())
    }

    @Test
    fun aYearWithoutATestShowsTheServersMessage() {
        val screen = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_annual_performance, ScoreActivity::class.java)
        val year = Calendar.getInstance().get(Calendar.YEAR) - 2
        val page = yearPage(screen, year)
        AppTest.waitUntil("the message") { page.findViewById<TextView>(R.id.message_info).text.toString() == "${year}年暂无体测成绩" }
    }
}
