/*
 * Tests the screen for publishing a tourist run plan. The first test goes from home to the plan
 * list and then the publish screen through TouristSteps, checks the average speed the screen
 * derives, publishes, and waits for the plan in the list fragment. The second test opens the
 * publish screen directly and taps publish with one more field filled each time.
 */
package com.prividor.schoolrunning.tourist

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.tourist.fragment.TouristHomeFragment
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J53PublishRunPlanTest {

    @Test
    fun touristPublishesAPlanThatShowsInMyPlans() {
        val main = TouristSteps.openRun()
        val plans = TouristSteps.tap(main, TouristSteps.fragment<TouristHomeFragment>(main), R.id.ll_run_plan, TouristHomeWorkListActivity::class.java)
        val publish = TouristSteps.fillPlan(plans, "晨跑3公里", 3000, 1200)
        // The speed is distance over time, so 3000 m in 1200 s gives 2.50 m/s, shown with two
        // decimals.
        assertEquals("2.50m/s", publish.findViewById<TextView>(R.id.tv_ave_speed).text)
        TouristSteps.tapPublish(publish)
        assertEquals("任务发布成功", AppTest.latestToast())

        // Takes the first list fragment of the plan screen, which stays open under the publish
        // screen.
        val list = plans.supportFragmentManager.fragments.filterIsInstance<TouristHomeWorkListFragment>().first()
        val rows = TouristSteps.rows<PublishHomeworkTask>(list.requireView().findViewById<RecyclerView>(R.id.rv))
        AppTest.waitUntil("the new plan listed") { rows.any { it.taskname == "晨跑3公里" && it.taskDistance == 3000 } }
    }

    @Test
    fun incompletePlansGetTheScreensMessages() {
        AppTest.loginTourist()
        // Opened on its own after a tourist login, without the plan list.
        val publish = Robolectric.buildActivity(PublishRunPlanActivity::class.java).setup().get()
        val button = publish.findViewById<View>(R.id.tv_publish)
        // taps on 发布 less than a second apart count as one
        fun attempt(): String? { Thread.sleep(1100); button.performClick(); return AppTest.latestToast() }

        // Each attempt has one more field filled, so the messages follow the order of checks: the
        // name, both targets empty, a zero target, then the completion time. The screen stays open
        // throughout.
        assertEquals("计划名称不能为空", attempt())
        publish.findViewById<EditText>(R.id.et_home_work_name).setText("夜跑")
        assertEquals("目标距离和时间不能为空", attempt())
        publish.findViewById<EditText>(R.id.et_target_distance).setText("0")
        publish.findViewById<EditText>(R.id.et_target_time).setText("600")
        assertEquals("目标距离和时间不能为0", attempt())
        publish.findViewById<EditText>(R.id.et_target_distance).setText("2000")
        assertEquals("完成时间不能为空", attempt())
        assertTrue(!publish.isFinishing)
    }
}
