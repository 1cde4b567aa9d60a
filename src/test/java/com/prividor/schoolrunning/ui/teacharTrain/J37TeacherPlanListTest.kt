/*
 * Opens the staff run screens as a teacher and as an administrator and checks the plan lists each
 * one sees. For the teacher, the same list activity serves both the plans opened from the home tab
 * and the competitions opened from the "my" tab. The competition list has no entries and must show
 * its empty layout. The administrator login is checked by user type before its plan list is read.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.schoolrunning.ui.fragment.MyFragment
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J37TeacherPlanListTest {

    @Test
    fun teacherBrowsesTasksAndCompetitions() {
        val main = RunStaffSteps.openRun()
        // tap clicks the view in the given fragment and returns the activity it starts.
        val tasks = RunStaffSteps.tap(main, RunStaffSteps.fragment<HomeFragment>(main), R.id.ll_body_test_plan, TeacherHomeWorkListActivity::class.java)
        val list = tasks.findViewById<RecyclerView>(R.id.rv)
        // All three seeded plans must be loaded, and each must have run type 1.
        val rows = RunStaffSteps.rows<PublishHomeworkTask>(list, 3)
        assertTrue(rows.map { it.taskname }.containsAll(listOf("每周5公里训练", "田径场答题打卡跑", "上周3公里测试")))
        assertTrue(rows.all { it.runType == 1 })
        val shown = rows.indexOfFirst { it.taskname == "每周5公里训练" }
        // The row's drawn name must match its data, found by position.
        assertEquals("每周5公里训练", RunStaffSteps.row(list, shown).findViewById<android.widget.TextView>(R.id.tv_home_work_name).text.toString())

        // Opens the same activity class, this time with the competition list.
        val competitions = RunStaffSteps.tap(main, RunStaffSteps.fragment<MyFragment>(main), R.id.ll_competition, TeacherHomeWorkListActivity::class.java)
        com.prividor.testing.AppTest.waitUntil("no competitions yet") {
            competitions.findViewById<android.view.View>(R.id.lay_empty).visibility == android.view.View.VISIBLE
        }
    }

    @Test
    fun administratorBrowsesTheSchoolsPlans() {
        val main = RunStaffSteps.openRun("admin")
        // The admin login is stored as user type 4.
        assertEquals(4, com.prividor.schoolrunning.utils.SPUtil.getUserType())
        val tasks = RunStaffSteps.taskList(main)
        assertTrue(RunStaffSteps.rows<PublishHomeworkTask>(tasks.findViewById(R.id.rv)).any { it.taskname == "每周5公里训练" })
        // The title's right button offers the administrator the option to publish a plan.
        assertEquals("发布计划", tasks.findViewById<android.view.View>(R.id.nv_title).findViewById<android.widget.TextView>(R.id.tv_right).text.toString())
    }
}
