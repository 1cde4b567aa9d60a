/*
 * Covers a teacher reviewing registrations on RegisterReviewActivity, opened from the My fragment.
 * The status and row helpers find a row by nickname and read the whole list again each time they
 * are called, so they follow the list as it reloads. The test approves 赵六, rejects 孙七 with a
 * reason after an empty reason is refused, and then deletes 孙七. From the label checks, status 1
 * shows 待审核, 2 shows 通过 and 3 shows 未通过.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.ui.fragment.MyFragment
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J48ReviewRegistrationsTest {

    @Test
    fun teacherApprovesRejectsAndDeletesRegistrations() {
        val main = RunStaffSteps.openRun()
        val review = RunStaffSteps.tap(main, RunStaffSteps.fragment<MyFragment>(main), R.id.rl_class_register, RegisterReviewActivity::class.java)
        val rv = review.findViewById<RecyclerView>(R.id.rv)
        // Returns null once no row has that nickname, which is how the deletion is detected.
        fun status(name: String) = RunStaffSteps.rows<User>(rv).firstOrNull { it.nickname == name }?.reviewStatus
        fun row(name: String) = RunStaffSteps.row(rv, RunStaffSteps.rows<User>(rv).indexOfFirst { it.nickname == name })
        RunStaffSteps.rows<User>(rv, 3)
        assertEquals(listOf(1, 1, 2), listOf(status("赵六"), status("孙七"), status("张三")))
        assertEquals("待审核", row("赵六").findViewById<TextView>(R.id.tv_review_state).text.toString())

        row("张三").performClick() // already approved: nothing to choose
        // Tapping an approved row opens no "__ChooseType" fragment.
        assertNull(review.supportFragmentManager.findFragmentByTag("__ChooseType"))

        row("赵六").performClick()
        // The default choice is the first option, which approves.
        RunStaffSteps.choose(review, "__ChooseType") // 通过
        AppTest.waitUntil("赵六 approved") { status("赵六") == 2 }
        assertEquals("通过", row("赵六").findViewById<TextView>(R.id.tv_review_state).text.toString())

        row("孙七").performClick()
        RunStaffSteps.choose(review, "__ChooseType", 1) // 驳回
        val reason = ShadowDialog.getLatestDialog()
        reason.findViewById<View>(R.id.tv_confirm).performClick()
        // An empty reason is refused, and the same dialog stays in use for the retry.
        assertEquals("请输入不通过理由", AppTest.latestToast())
        reason.findViewById<EditText>(R.id.et_reply_content).setText("学号与姓名不符")
        reason.findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("孙七 rejected") { status("孙七") == 3 }
        assertEquals("未通过", row("孙七").findViewById<TextView>(R.id.tv_review_state).text.toString())

        // Deleting uses the row's own delete view, with no confirmation step in this flow.
        row("孙七").findViewById<View>(R.id.tv_delete).performClick()
        AppTest.waitUntil("孙七 deleted") { status("孙七") == null }
    }
}
