/*
 * Publishes a plan, opens it for editing from the list and checks the daily time window on the
 * edit form. edit returns the list and the form, so the first test can come back to the list and
 * read the stored window. The second test checks the window's guards: publishing without times,
 * and a start hour the form refuses.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J39PlanTimeWindowTest {

    private fun edit(name: String): Pair<TeacherHomeWorkListActivity, PublishHomeWorkActivity> {
        val list = RunStaffSteps.taskList(RunStaffSteps.openRun())
        RunStaffSteps.publishPlan(list, name)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Each list row has an edit button that opens the publish form for that plan.
        RunStaffSteps.row(rv, RunStaffSteps.rows<PublishHomeworkTask>(rv).indexOfFirst { it.taskname == name }).findViewById<View>(R.id.tv_edit).performClick()
        return list to AppTest.follow(list, PublishHomeWorkActivity::class.java)
    }

    @Test
    fun teacherSetsADailyTimeWindow() {
        val (list, form) = edit("J39 限时跑")
        // The plan name cannot be changed while editing.
        assertFalse(form.findViewById<View>(R.id.et_home_work_name).isEnabled)
        // Turns the daily limit on before the start and end rows are used.
        form.findViewById<View>(R.id.rb_home_work_limit_state_on).performClick()
        form.findViewById<View>(R.id.ll_start_time).performClick()
        // Picks hour 8 in the dialog tagged "__choose_start_time__" using the hour wheel
        // R.id.time_h.
        RunStaffSteps.choose(form, "__choose_start_time__", 8, R.id.time_h)
        form.findViewById<View>(R.id.ll_end_time).performClick()
        RunStaffSteps.choose(form, "__choose_end_time__", -3, R.id.time_h)
        // The rows show trimmed times, joined here into one string.
        assertEquals("08:00 - 20:00", form.findViewById<TextView>(R.id.tv_start_time).text.trim().toString() + " - " + form.findViewById<TextView>(R.id.tv_end_time).text.trim())
        RunStaffSteps.tapGuarded(form.findViewById(R.id.tv_publish))
        // The form closes once the update is saved.
        AppTest.waitUntil("the plan updated") { form.isFinishing }
        assertEquals("任务更新成功", AppTest.latestToast())

        // Returns to the list so it reloads.
        RunStaffSteps.returnTo(list, form)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Waits until the reloaded plan shows the window switched on, timeLimit 1.
        AppTest.waitUntil("the window stored") { RunStaffSteps.rows<PublishHomeworkTask>(rv).any { it.taskname == "J39 限时跑" && it.timeLimit == 1 } }
        val plan = RunStaffSteps.rows<PublishHomeworkTask>(rv).first { it.taskname == "J39 限时跑" }
        // The times are stored as shown on the form.
        assertEquals(listOf("08:00", "20:00"), listOf(plan.timeLimitStart, plan.timeLimitEnd))
    }

    @Test
    fun aWindowNeedsBothTimesInOrder() {
        val (_, form) = edit("J39 无效时段")
        form.findViewById<View>(R.id.rb_home_work_limit_state_on).performClick()
        RunStaffSteps.tapGuarded(form.findViewById(R.id.tv_publish))
        // With the window on, both times are required.
        assertEquals("起始时间和结束不能为空", AppTest.latestToast())
        form.findViewById<View>(R.id.ll_start_time).performClick()
        RunStaffSteps.choose(form, "__choose_start_time__", 23, R.id.time_h)
        // With the end time still empty, hour 23 for the start is refused with the order message.
        assertEquals("起始时间不能大于结束时间", AppTest.latestToast())
        // A refused pick leaves the start row blank.
        assertEquals("", form.findViewById<TextView>(R.id.tv_start_time).text.toString())
        assertFalse(form.isFinishing)
    }
}
