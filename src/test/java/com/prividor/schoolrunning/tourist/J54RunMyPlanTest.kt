/*
 * Follows a tourist plan from publishing to a finished run. tab switches the ViewPager of the plan
 * list and waits for the matching fragment's rows, and openPlan taps the plan to reach its run
 * records. TouristSteps starts, feeds and finishes the run service. After the upload, the plan
 * must appear under the done tab and list a single run of at least 300 m.
 */
package com.prividor.schoolrunning.tourist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.tourist.fragment.TouristHomeFragment
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J54RunMyPlanTest {

    /** The plans of tab [index] (全部, 未完成, 已完成) as the app has loaded them, once [ready] holds for them. */
    private fun tab(plans: TouristHomeWorkListActivity, index: Int, ready: (List<PublishHomeworkTask>) -> Boolean): List<PublishHomeworkTask> {
        // The page index maps to the fragment's arg_tab through -1, 0, 2, so page 1 looks for
        // arg_tab 0 and page 2 for arg_tab 2.
        plans.findViewById<ViewPager>(R.id.vp_content).currentItem = index
        val list = plans.supportFragmentManager.fragments.filterIsInstance<TouristHomeWorkListFragment>()
            .first { it.requireArguments().getInt("arg_tab") == intArrayOf(-1, 0, 2)[index] }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv)
        // Also waits for the adapter, since a fragment not yet shown may have none.
        AppTest.waitUntil("tab $index") { rv.adapter != null && ready(TouristSteps.rows(rv, 0)) }
        return TouristSteps.rows(rv, 0)
    }

    @Test
    fun touristRunsAPlanFromItsRecordsAndItCountsAsDone() {
        val main = TouristSteps.openRun()
        val plans = TouristSteps.tap(main, TouristSteps.fragment<TouristHomeFragment>(main), R.id.ll_run_plan, TouristHomeWorkListActivity::class.java)
        // nanoTime makes the name unique, so rows of plans published in other runs are never
        // matched.
        val name = "操场300米" + System.nanoTime()
        TouristSteps.publishPlan(plans, name, 300, 600)
        // The new plan must show on page 1 first, then on page 0 as well.
        tab(plans, 1) { rows -> rows.any { it.taskname == name } }
        tab(plans, 0) { rows -> rows.any { it.taskname == name } }

        val rv = plans.supportFragmentManager.fragments.filterIsInstance<TouristHomeWorkListFragment>()
            .first { it.requireArguments().getInt("arg_tab") == -1 }.requireView().findViewById<RecyclerView>(R.id.rv)
        fun openPlan(): TouristRunRecordActivity {
            // Returns to page 0 because tab may have left another page showing, and rv is the list
            // of page 0.
            plans.findViewById<ViewPager>(R.id.vp_content).currentItem = 0
            TouristSteps.row(rv, TouristSteps.rows<PublishHomeworkTask>(rv).indexOfFirst { it.taskname == name }).performClick()
            return AppTest.follow(plans, TouristRunRecordActivity::class.java)
        }
        val records = openPlan()
        TouristSteps.grantRunPermissions()
        // Waits until the right-hand action shows 启动计划 after the permissions are granted, then
        // taps it.
        AppTest.waitUntil("启动计划") { records.findViewById<android.widget.TextView>(R.id.tv_right).text == "启动计划" }
        records.findViewById<View>(R.id.tv_right).performClick()
        val (run, service) = TouristSteps.startRun(records)
        // A run started from a plan carries goalType 0.
        assertEquals(0, run.intent.getIntExtra("goalType", -1))
        TouristSteps.runNorth(service, 42, 8.5) // 40 stretches of 8 m
        TouristSteps.finishRun(run)
        AppTest.waitUntil("the upload") { run.isFinishing }
        assertEquals(name, AppTest.follow(run, TouristRunDetailActivity::class.java).recordInfo!!.taskname)

        // Page 2 is arg_tab 2, and the finished plan must be listed there.
        assertTrue(tab(plans, 2) { rows -> rows.any { it.taskname == name } }.isNotEmpty())
        // Reopening the plan lists its runs, and single() requires exactly the one just finished.
        val planRuns = TouristSteps.rows<RunningRecordInfo>(openPlan().findViewById(R.id.rv))
        assertTrue(planRuns.single().playDistance >= 300.0) // about 40 stretches of 8 m: the plan's 300 m are run
    }
}
