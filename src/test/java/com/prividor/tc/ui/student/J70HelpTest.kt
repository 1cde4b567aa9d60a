/*
 * Opens the help screen from the student home and checks its three sections, each a title row
 * paired with an answer block: every answer starts hidden, shows when its title is tapped, and a
 * second tap hides only that one.
 */
package com.prividor.tc.ui.student

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prividor.testing.TcSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J70HelpTest {

    @Test
    fun studentOpensAndClosesEachSectionOfTheHelp() {
        val help = TcSteps.open(TcSteps.openHome(), R.string.tc_home_item_help_feedback, HelpFeedBackActivity::class.java)
        val sections = listOf(R.id.ll_score to R.id.ll_score_down, R.id.ll_appoint to R.id.ll_appoint_down, R.id.ll_other to R.id.ll_other_down)
        // Opening one section does not close the others, so after this loop all three answers are
        // visible.
        for ((title, answer) in sections) {
            assertEquals(View.GONE, help.findViewById<View>(answer).visibility)
            help.findViewById<View>(title).performClick()
            assertEquals(View.VISIBLE, help.findViewById<View>(answer).visibility)
        }
        // A second tap on the middle title toggles only its own answer, which gives VISIBLE, GONE,
        // VISIBLE in the check below.
        help.findViewById<View>(R.id.ll_appoint).performClick()
        // The first answer's first child holds its text, and only its first line is compared.
        val answer = help.findViewById<ViewGroup>(R.id.ll_score_down).getChildAt(0) as TextView
        assertEquals("问：为什么查不到成绩？", answer.text.lines().first())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), sections.map { help.findViewById<View>(it.second).visibility })
    }
}
