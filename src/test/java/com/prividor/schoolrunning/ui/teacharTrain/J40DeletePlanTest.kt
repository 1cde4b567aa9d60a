/*
 * Publishes a plan and deletes it through the confirmation dialog on its list row. Cancelling must
 * keep the plan, and confirming must remove only that plan.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J40DeletePlanTest {

    @Test
    fun teacherDeletesAPlanAfterConfirming() {
        val list = RunStaffSteps.taskList(RunStaffSteps.openRun())
        RunStaffSteps.publishPlan(list, "J40 待删除")
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Finds the plan's row again on each call, since the list may reload in between, and
        // returns the confirmation dialog its delete button opens.
        fun askToDelete(): AlertDialog {
            RunStaffSteps.row(rv, RunStaffSteps.rows<PublishHomeworkTask>(rv).indexOfFirst { it.taskname == "J40 待删除" })
                .findViewById<View>(R.id.tv_delete).performClick()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        // The negative button cancels.
        askToDelete().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Lets time pass so that any reload started by the cancel would show.
        AppTest.advance(500)
        // Cancelling keeps the plan.
        assertTrue(RunStaffSteps.rows<PublishHomeworkTask>(rv).any { it.taskname == "J40 待删除" })

        askToDelete().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The plan leaves the list once the delete finishes.
        AppTest.waitUntil("the plan gone") { RunStaffSteps.rows<PublishHomeworkTask>(rv).none { it.taskname == "J40 待删除" } }
        // A seeded plan stays, so only the chosen plan was deleted.
        assertTrue(RunStaffSteps.rows<PublishHomeworkTask>(rv).any { it.taskname == "每周5公里训练" })
    }
}
