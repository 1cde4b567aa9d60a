/*
 * A teacher publishes a plan, one student runs it, and the teacher follows the class from the plan
 * list. The student list shows everyone's progress, and the search narrows it by name. A student's
 * row then leads through the task screen to the run detail. Each screen is reached by tapping a
 * row and following the activity it starts.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.tourist.RunDetailFragment
import com.prividor.schoolrunning.ui.studentTrain.RunDetailActivity
import com.prividor.schoolrunning.ui.studentTrain.RunningHomeWorkActivity
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J41StudentProgressTest {

    @Test
    fun teacherFollowsTheClassAndOpensAStudentsRun() {
        RunStaffSteps.publishPlan(RunStaffSteps.taskList(RunStaffSteps.openRun()), "J41 进度跟踪")
        // The seeded student runs 3200 m in 1100 s against the new plan.
        RunStaffSteps.studentRan("J41 进度跟踪", 3200, 1100)

        // Reopens the run screen so the plan list includes the new run.
        val plans = RunStaffSteps.taskList(RunStaffSteps.openRun())
        val planList = plans.findViewById<RecyclerView>(R.id.rv)
        RunStaffSteps.row(planList, RunStaffSteps.rows<PublishHomeworkTask>(planList).indexOfFirst { it.taskname == "J41 进度跟踪" }).performClick()
        val students = AppTest.follow(plans, HomeWorkStudentListActivity::class.java)
        val rv = students.findViewById<RecyclerView>(R.id.rv)
        // The plan's class lists its four students in seeded order, and rows of this list carry a
        // studentName.
        assertEquals(listOf("张三", "李四", "赵六", "孙七"), RunStaffSteps.rows<PublishHomeworkTask>(rv, 4).map { it.studentName })
        // The first student's distance is printed with one decimal: 3200 becomes 3200.0m.
        assertEquals("3200.0m", RunStaffSteps.row(rv, 0).findViewById<TextView>(R.id.tv_complete_distance).text.toString())

        val search = students.findViewById<View>(R.id.tv_cancel_layout_search)
        search.performClick()
        // Searching with an empty box is refused with a prompt.
        assertEquals("请输入关键字", AppTest.latestToast())
        students.findViewById<EditText>(R.id.et_search_layout_search).setText("李四")
        search.performClick()
        // A full name keeps one student.
        AppTest.waitUntil("only 李四") { RunStaffSteps.rows<PublishHomeworkTask>(rv).map { it.studentName } == listOf("李四") }
        students.findViewById<EditText>(R.id.et_search_layout_search).setText("张")
        search.performClick()
        // Part of a name also matches: a single character keeps only the one student whose name
        // contains it.
        AppTest.waitUntil("only 张三") { RunStaffSteps.rows<PublishHomeworkTask>(rv).map { it.studentName } == listOf("张三") }

        // After the search only one row is left, so row 0 is that student.
        RunStaffSteps.row(rv, 0).performClick()
        val task = AppTest.follow(students, RunningHomeWorkActivity::class.java)
        val records = task.findViewById<RecyclerView>(R.id.rv)
        // The task screen shows only that student's records: one run of 3200 m.
        assertEquals(3200, RunStaffSteps.rows<RunningRecordInfo>(records).single().playDistance.toInt())
        RunStaffSteps.row(records, 0).performClick()
        val detail = AppTest.follow(task, RunDetailActivity::class.java)
        // The detail page is ready once its fragment has a view.
        AppTest.waitUntil("the 详情 tab") { detail.supportFragmentManager.fragments.any { it is RunDetailFragment && it.view != null } }
        val details = detail.supportFragmentManager.fragments.first { it is RunDetailFragment }.requireView()
        // 3200 m is shown as 3.20 km.
        assertEquals("3.20", details.findViewById<TextView>(R.id.tv_distance).text.toString())
    }
}
