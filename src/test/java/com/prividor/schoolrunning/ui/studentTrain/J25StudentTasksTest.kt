package com.prividor.schoolrunning.ui.studentTrain

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J25StudentTasksTest {

    private fun tab(list: StudentHomeWorkListActivity, state: Int): RecyclerView {
        val page = list.supportFragmentManager.fragments.filterIsInstance<StudentHomeWorkListFragment>()
            .single { it.requireArguments().getInt("arg_tab") == state }
        return page.requireView().findViewById(R.id.rv)
    }

    private fun names(rv: RecyclerView) = RunStudentSteps.items<PublishHomeworkTask>(rv).map { it.taskname }

    @Test
    fun studentBrowsesRunTasksByStatusAndOpensOne() {
        val main = RunStudentSteps.openRun()
        RunStudentSteps.page<HomeFragment>(main).requireView().findViewById<android.view.View>(R.id.ll_body_test_plan).performClick()
        val list = AppTest.follow(main, StudentHomeWorkListActivity::class.java)
        assertEquals(1, list.mRunType)

        val all = tab(list, -1)
        AppTest.waitUntil("all tasks") { names(all).isNotEmpty() }
        assertTrue(names(all).containsAll(listOf("每周5公里训练", "田径场答题打卡跑", "上周3公里测试")))

        list.findViewById<ViewPager>(R.id.vp_content).currentItem = 3
        AppTest.advance(500)
        val late = tab(list, 3)
        AppTest.waitUntil("late tasks") { names(late).isNotEmpty() }
        assertEquals(listOf("上周3公里测试"), names(late))

        RunStudentSteps.row(all, names(all).indexOf("每周5公里训练")).performClick()
        val opened = shadowOf(list).nextStartedActivityForResult
        assertEquals(RunningHomeWorkActivity::class.java.name, opened.intent.component?.className)
        assertEquals("每周5公里训练", opened.intent.getParcelableExtra<PublishHomeworkTask>("homeWork")?.taskname)
    }
}
