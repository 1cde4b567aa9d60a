/*
 * A student applies to be excused from a test task with a reason and a photo. The student then
 * finds the application in the approval record list with its status, task name and viewable photo.
 * The second half drives the record list's pull-to-refresh by calling its listener directly. A
 * busy backend answer must show the busy toast and stop the spinner, and the next refresh must
 * succeed with the list intact.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prividor.schoolrunning.bean.ApprovalInfo
import com.prividor.schoolrunning.ui.PhotoWatchActivity
import com.prividor.schoolrunning.ui.applyFor.ExemptionTestActivity
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J32MyApplicationsTest {

    @Test
    fun studentSeesTheApplicationsForATaskAndItsPhoto() {
        val task = RunStudentSteps.openTask(RunStudentSteps.openRun(), "上周3公里测试")
        task.findViewById<View>(R.id.btn_no_test_approval).performClick()
        // The button starts the exemption form on top of the task screen.
        val apply = AppTest.follow(task, ExemptionTestActivity::class.java)
        apply.findViewById<EditText>(R.id.et_content).setText("感冒发烧")
        RunStudentSteps.pickPhoto(apply)
        apply.findViewById<View>(R.id.bt_submit).performClick()
        // The form finishes itself only after the application is sent.
        AppTest.waitUntil("the application sent") { apply.isFinishing }

        task.findViewById<View>(R.id.btn_approval_record).performClick()
        val records = AppTest.follow(task, RunningApprovalRecordActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.rv)
        // Waits for the record list to hold its loaded data.
        RunStudentSteps.loaded(list)
        // Only the new application is listed.
        assertEquals(listOf("感冒发烧"), RunStudentSteps.items<ApprovalInfo>(list).map { it.reason })
        val row = RunStudentSteps.row(list, 0)
        // A fresh application shows the pending-exemption status.
        assertEquals("申请免测中", row.findViewById<TextView>(R.id.tv_apply_state).text.toString())
        assertEquals("上周3公里测试", row.findViewById<TextView>(R.id.tv_physical_item).text.toString())
        row.findViewById<View>(R.id.iv_apply_for_image).performClick()
        // Tapping the thumbnail starts the photo viewer.
        AppTest.follow(records, PhotoWatchActivity::class.java)

        // A refresh the backend fails leaves the next pull-to-refresh working.
        val swipe = records.findViewById<SwipeRefreshLayout>(R.id.swipe)
        // SwipeRefreshLayout keeps its listener in the private mListener field, and calling it
        // directly acts as a pull gesture.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // BackendStandIn is switched to its busy answer for this refresh only and switched back
        // below.
        BackendStandIn.answerBusy(true)
        // The spinner is turned on first, as a pull would do, so the later check shows the screen
        // turned it off.
        swipe.isRefreshing = true
        pull.onRefresh()
        // The failed refresh must both report 系统繁忙 and clear the spinner.
        AppTest.waitUntil("the failed refresh") { AppTest.latestToast() == "系统繁忙" && !swipe.isRefreshing }
        BackendStandIn.answerBusy(false)
        swipe.isRefreshing = true
        pull.onRefresh()
        AppTest.waitUntil("the second refresh") { !swipe.isRefreshing }
        // The refresh replaces the data without duplicating it, so the single application is still
        // the only row.
        assertEquals(listOf("感冒发烧"), RunStudentSteps.items<ApprovalInfo>(list).map { it.reason })
    }
}
