/*
 * Runs a teacher's review of two exemption applications. RunStaffSteps publishes two plans and has
 * the student apply for each one. The teacher then opens ApprovalListActivity from the home
 * fragment, whose tabs are read by index: 0 for waiting, 1 for approved, 2 for rejected. One
 * application is approved and drops off the waiting tab, and the other needs a rejection reason
 * before it is sent. The list is then reopened to check both tabs, and to check that an approved
 * application opens read-only.
 */
package com.prividor.schoolrunning.ui.applyFor

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.ApprovalInfo
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J45ApproveExemptionTest {

    /**
     * Taps the home fragment's exemption entry and returns the ApprovalListActivity it opens. It
     * is called again later to get a fresh list.
     */
    private fun approvals(main: MainActivity) =
        RunStaffSteps.tap(main, RunStaffSteps.fragment<HomeFragment>(main), R.id.ll_check_exemption_test, ApprovalListActivity::class.java)

    /** Opens the application for plan [plan] from [list]. */
    private fun open(approvals: ApprovalListActivity, list: RecyclerView, plan: String): ApprovalActivity {
        // Rows are matched by plan name, so each plan name must be unique in the list.
        RunStaffSteps.row(list, RunStaffSteps.rows<ApprovalInfo>(list).indexOfFirst { it.taskname == plan }).performClick()
        return AppTest.follow(approvals, ApprovalActivity::class.java)
    }

    @Test
    fun teacherApprovesOneApplicationAndRejectsAnother() {
        val plans = RunStaffSteps.taskList(RunStaffSteps.openRun())
        RunStaffSteps.publishPlan(plans, "J45 免测同意")
        RunStaffSteps.publishPlan(plans, "J45 免测驳回")
        RunStaffSteps.studentAppliesForExemption("J45 免测同意", "脚踝扭伤")
        RunStaffSteps.studentAppliesForExemption("J45 免测驳回", "不想跑")

        val main = RunStaffSteps.openRun()
        var approvals = approvals(main)
        var waiting = RunStaffSteps.tabList(approvals, 0)
        // Both applications must be listed before either one is opened.
        RunStaffSteps.rows<ApprovalInfo>(waiting, 2)
        var approval = open(approvals, waiting, "J45 免测同意")
        assertEquals(listOf("J45 免测同意", "张三", "脚踝扭伤"), listOf(R.id.tv_home_work_name, R.id.tv_student_name, R.id.tv_apply_for_content)
            .map { approval.findViewById<TextView>(it).text.toString() })
        approval.findViewById<View>(R.id.rb_agree).performClick()
        RunStaffSteps.tapGuarded(approval.findViewById(R.id.bt_submit))
        AppTest.waitUntil("the approval sent") { approval.isFinishing }
        assertEquals("审批免测成功", AppTest.latestToast())
        // Returning to the list lets it refresh, after which the approved plan must leave the
        // waiting tab.
        RunStaffSteps.returnTo(approvals, approval)
        AppTest.waitUntil("the list refreshed") { RunStaffSteps.rows<ApprovalInfo>(waiting).none { it.taskname == "J45 免测同意" } }

        approval = open(approvals, waiting, "J45 免测驳回")
        approval.findViewById<View>(R.id.rb_reject).performClick()
        RunStaffSteps.tapGuarded(approval.findViewById(R.id.bt_submit))
        // Rejecting without a reason only shows a toast and keeps the screen open.
        assertEquals("驳回需填写驳回原因", AppTest.latestToast())
        assertFalse(approval.isFinishing)
        // Once a reason is typed, the rejection goes through and the screen closes.
        approval.findViewById<EditText>(R.id.et_content).setText("理由不充分")
        RunStaffSteps.tapGuarded(approval.findViewById(R.id.bt_submit))
        AppTest.waitUntil("the rejection sent") { approval.isFinishing }

        approvals = approvals(main)
        val passed = RunStaffSteps.tabList(approvals, 1)
        // first throws if the approved plan is missing, so this line itself asserts that the plan
        // is on the approved tab.
        RunStaffSteps.rows<ApprovalInfo>(passed).first { it.taskname == "J45 免测同意" }
        // The rejected application keeps the typed reason as approvalRemarks.
        assertEquals("理由不充分", RunStaffSteps.rows<ApprovalInfo>(RunStaffSteps.tabList(approvals, 2)).first { it.taskname == "J45 免测驳回" }.approvalRemarks)
        approval = open(approvals, passed, "J45 免测同意")
        // An approved application reopens with no submit button and with its choice locked.
        assertEquals(View.GONE, approval.findViewById<View>(R.id.bt_submit).visibility)
        assertFalse(approval.findViewById<View>(R.id.rb_agree).isEnabled)
    }
}
