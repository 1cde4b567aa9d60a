/*
 * Logs in as staff member T1001 and starts the teacher home directly. It follows the home's first
 * list entry to the total score statistics screen, whose single row must show the seeded total and
 * four percentage rates.
 */
package com.prividor.tc.ui.teacher

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.tc.bean.TotalScoreStatisticsRpe
import com.prividor.tc.ui.HomeTeacherActivity
import com.prividor.testing.AppTest
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J71TotalScoreStatisticsTest {

    @Test
    fun teacherOpensTotalScoreStatisticsFromTheTeacherHome() {
        AppTest.loginWithPassword("T1001", student = false)
        // nothing in the app starts the teacher home: it is started as its manifest entry allows
        val home = Robolectric.buildActivity(HomeTeacherActivity::class.java, Intent(AppTest.context, HomeTeacherActivity::class.java)).setup().get()
        // The operator label shows the account that just logged in, which proves the login's data
        // reached this screen.
        assertEquals("T1001", home.findViewById<TextView>(R.id.tv_operator).text.toString())
        // Row 0 of the home's list starts the statistics screen; follow below fails if that tap
        // started any other activity.
        TcSteps.row(home.findViewById(R.id.rv), 0).performClick()

        val statistics = AppTest.follow(home, TotalScoreStatisticsActivity::class.java)
        val list = statistics.findViewById<RecyclerView>(R.id.rv)
        assertEquals(457, TcSteps.rows<TotalScoreStatisticsRpe>(list).single().total)
        val row = TcSteps.row(list, 0)
        // The rates are read as text, so their two-decimal format is checked too; the third and
        // fourth rates, 97.16% and 2.84%, add up to 100.00%.
        assertEquals(listOf("100.00%", "73.08%", "97.16%", "2.84%"),
            listOf(R.id.tv_statistics_complete_rate, R.id.tv_statistics_good_rate, R.id.tv_statistics_jige_rate, R.id.tv_statistics_bujige_rate)
                .map { row.findViewById<TextView>(it).text.toString() })
    }
}
