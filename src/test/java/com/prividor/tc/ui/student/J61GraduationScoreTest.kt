/*
 * Robolectric test of the graduation score screen. It expects one GraduateScore row per school
 * year, followed by a footer row holding the graduation total and its rank.
 */
package com.prividor.tc.ui.student

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.tc.bean.GraduateScore
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J61GraduationScoreTest {

    @Test
    fun studentSeesEachYearsTotalAndTheGraduationScore() {
        val screen = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_graduation_score, GraduationScoreActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv)

        val years = TcSteps.rows<GraduateScore>(list, 2)
        assertEquals(listOf("大一", "大二"), years.map { it.gradeName })
        // The footer comes right after the data rows, so its position is years.size, here 2.
        val footer = TcSteps.row(list, years.size)
        assertEquals("84", footer.findViewById<TextView>(R.id.tv_col_two).text.toString())
        assertEquals("良好", footer.findViewById<TextView>(R.id.tv_col_three).text.toString())
    }
}
