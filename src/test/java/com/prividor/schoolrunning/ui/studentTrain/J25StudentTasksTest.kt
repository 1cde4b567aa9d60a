/*
 * Opens the student's task list, checks the all-tasks tab and the late tab for the expected seeded
 * tasks, and opens one task. The list activity hosts status tabs in a ViewPager.
 * RunStudentSteps.tab returns the RecyclerView of a tab by index, with -1 used here for the all
 * tab. Tapping a row starts the task screen for a result, with the task passed as a parcel.
 */
package com.prividor.schoolrunning.ui.studentTrain

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J25StudentTasksTest {

    /**
     * Task names of all rows currently held by the list's adapter.
     */
    private fun names(rv: RecyclerView) = RunStudentSteps.items<PublishHomeworkTask>(rv).map { it.taskname }

    @Test
    fun studentBrowsesRunTasksByStatusAndOpensOne() {
        val list = RunStudentSteps.openTasks(RunStudentSteps.openRun())
        // 1 is the run type the list is opened with here.
        assertEquals(1, list.mRunType)
        val all = RunStudentSteps.tab(list, -1)
        assertTrue(names(all).containsAll(listOf("每周5公里训练", "田径场答题打卡跑", "上周3公里测试")))

        // The late page is selected first so it is created and starts loading before its list is
        // fetched.
        list.findViewById<ViewPager>(R.id.vp_content).currentItem = 3
        val late = RunStudentSteps.tab(list, 3)
        AppTest.waitUntil("late tasks") { names(late).isNotEmpty() }
        assertTrue("上周3公里测试" in names(late))
        // A current training task must not show as late.
        assertFalse("每周5公里训练" in names(late))

        RunStudentSteps.row(all, names(all).indexOf("每周5公里训练")).performClick()
        // The row starts RunningHomeWorkActivity with startActivityForResult, so the intent is
        // read from the for-result queue.
        val opened = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(RunningHomeWorkActivity::class.java.name, opened.component?.className)
        // The task travels under the "homeWork" key.
        assertEquals("每周5公里训练", opened.getParcelableExtra<PublishHomeworkTask>("homeWork")?.taskname)
    }
}
