/*
 * Uploads three runs for a new tourist, two now and one two years earlier. It then checks the
 * statistics screen's totals and monthly rows, and checks that a month row opens only that month's
 * runs.
 */
package com.prividor.schoolrunning.tourist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.RunStatisticsMonth
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.tourist.fragment.TouristHomeFragment
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class J56TouristStatisticsTest {

    @Test
    fun totalsAndMonthsAddUpMyRunsAndAMonthOpensItsRuns() {
        val main = TouristSteps.openRun("13900005601")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val now = Calendar.getInstance()
        val earlier = (now.clone() as Calendar).apply { add(Calendar.YEAR, -2) }
        // Totals: 3 runs and 3000 + 2000 + 5000 = 10000 m, which the screen shows as 10.00.
        TouristSteps.uploadRun(3000, 1200, format.format(now.time))
        TouristSteps.uploadRun(2000, 600, format.format(now.time))
        TouristSteps.uploadRun(5000, 1800, format.format(earlier.time))

        val stats = TouristSteps.tap(main, TouristSteps.fragment<TouristHomeFragment>(main), R.id.ll_run_statistics, TouristRunStatisticsActivity::class.java)
        val count = stats.findViewById<TextView>(R.id.tv_total_count)
        AppTest.waitUntil("the totals") { count.text == "3" }
        assertEquals("10.00", stats.findViewById<TextView>(R.id.tv_total_distance).text)
        val rv = stats.findViewById<RecyclerView>(R.id.rv)
        // The current month comes first, with 2 runs totalling 2000 + 3000 = 5000 m, and the
        // earlier month holds the single 5000 m run.
        val months = TouristSteps.rows<RunStatisticsMonth>(rv, 2)
        assertEquals(listOf(2, 1), months.map { it.total })
        assertEquals(listOf(5000.0, 5000.0), months.map { it.playDistanceTotal })

        // Row 0 is the current month, so only its 2000 m and 3000 m runs are listed, and they are
        // sorted before comparison because their order is not checked.
        TouristSteps.row(rv, 0).performClick()
        val records = AppTest.follow(stats, TouristRunRecordActivity::class.java)
        val runs = TouristSteps.rows<RunningRecordInfo>(records.findViewById(R.id.rv), 2)
        AppTest.advance(100)
        assertEquals(listOf(2000.0, 3000.0), runs.map { it.playDistance }.sorted())
    }
}
