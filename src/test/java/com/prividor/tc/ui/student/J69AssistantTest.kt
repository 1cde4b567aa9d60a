/*
 * Robolectric tests of the test assistant, a score calculator. assistant opens it and picks sex
 * and the 大一 grade; the tests then type raw results into the item fields and read the total and
 * rank. Tapping an item's standard label opens ScoreDetailActivity for that item. The detail label
 * opens TotalScoreDetailActivity, whose seven rows each open their own item detail. The last test
 * checks the bonus for a fast 1000 m run and that choosing female swaps the item fields.
 */
package com.prividor.tc.ui.student

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.tc.bean.ScoreDetail
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J69AssistantTest {

    /** Opens 测试助理 and picks sex ([female] or male) and 大一 (the 7th grade of the list). */
    private fun assistant(female: Boolean): AssistantActivity {
        val screen = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_test_assistant, AssistantActivity::class.java)
        screen.findViewById<View>(R.id.view_sex).performClick()
        RunStaffSteps.choose(screen, "__ChooseSex", if (female) 1 else 0)
        screen.findViewById<View>(R.id.view_grade).performClick()
        // The grade dialog is found under the same __ChooseSex tag as the sex dialog.
        RunStaffSteps.choose(screen, "__ChooseSex", 6)
        return screen
    }

    private fun type(screen: AssistantActivity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun maleFreshmanEstimatesTheTotalAndOpensTheItemAndTotalDetails() {
        val screen = assistant(female = false)
        assertEquals("大一", text(screen, R.id.et_grade))
        // No button is tapped after typing, so the total and rank read next must already reflect
        // the field values.
        type(screen, R.id.et_height to "170", R.id.et_weight to "60", R.id.et_vital_capacity to "4300", R.id.et_50_run to "7.1",
            R.id.et_sit_and_reach to "17.7", R.id.et_stand_jump to "248", R.id.et_pull_up to "15", R.id.et_1000_run to "222")
        assertEquals("83.0", text(screen, R.id.tv_total))
        assertEquals("良好", text(screen, R.id.tv_rank))

        screen.findViewById<View>(R.id.tv_standard_vital_capacity).performClick()
        val item = AppTest.follow(screen, ScoreDetailActivity::class.java)
        // For a lung capacity of 4300, the item detail shows a total of 12.0, rank 良好 and a single
        // score of 80.
        assertEquals(listOf("12.0", "良好", "80"), listOf(R.id.tv_total, R.id.tv_rank, R.id.tv_single_result).map { text(item, it) })

        screen.findViewById<View>(R.id.tv_score_detail).performClick()
        val total = AppTest.follow(screen, TotalScoreDetailActivity::class.java)
        assertEquals("83.0", text(total, R.id.tv_total))
        val items = TcSteps.rows<ScoreDetail>(total.findViewById<RecyclerView>(R.id.rv), 7)
        // The seventh row, index 6, is the 1000 m run, and its detail total is 16.0.
        assertEquals("1000米跑", items[6].testName)
        TcSteps.row(total.findViewById(R.id.rv), 6).performClick()
        assertEquals("16.0", text(AppTest.follow(total, ScoreDetailActivity::class.java), R.id.tv_total))
    }

    @Test
    fun theBodyMassIndexDetailOpensWithTheHeightStillEmpty() {
        val screen = assistant(female = false)
        type(screen, R.id.et_weight to "60")
        screen.findViewById<View>(R.id.tv_standard_height).performClick()
        // Passes as long as the detail opens while the height field is empty and only the weight
        // is filled.
        AppTest.follow(screen, ScoreDetailActivity::class.java)
    }

    @Test
    fun aFastRunEarnsBonusPointsAndWomenGetTheirOwnItems() {
        val screen = assistant(female = false)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_pull_up).visibility)
        type(screen, R.id.et_1000_run to "170")
        // With only the 1000 m field filled, 170 alone gives a total of 27.0, and the item detail
        // shows 7 in tv_sub_data with rank 优秀.
        assertEquals("27.0", text(screen, R.id.tv_total))
        screen.findViewById<View>(R.id.tv_standard_1000_run).performClick()
        val item = AppTest.follow(screen, ScoreDetailActivity::class.java)
        assertEquals(listOf("27.0", "7", "优秀"), listOf(R.id.tv_total, R.id.tv_sub_data, R.id.tv_rank).map { text(item, it) })

        val female = assistant(female = true)
        // Female shows the 800 m run and sit-ups and hides the 1000 m run and pull-ups, the
        // reverse of what a male sees.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE),
            listOf(R.id.ll_800_run, R.id.ll_1000_run, R.id.ll_sit_up, R.id.ll_pull_up).map { female.findViewById<View>(it).visibility })
    }
}
