/*
 * Opens a training task after one seeded run and checks the task screen. It covers the targets,
 * the student's progress, the two approval buttons and the record list, whose rows open the run
 * detail. Text is compared exactly as rendered, units included, so a formatting change to any
 * field breaks these checks.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J27TaskDetailTest {

    private fun text(screen: RunningHomeWorkActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun studentSeesTheTasksTargetsProgressAndRecords() {
        val main = RunStudentSteps.openRun()
        // Seeds a 1234 m run lasting 1800 s against this task before it is opened, so the run is
        // in the first load.
        RunStudentSteps.ran("每周5公里训练", 1234, 1800)
        val task = RunStudentSteps.openTask(main, "每周5公里训练")

        // Target values come from the seeded task and are shown as whole numbers with their unit.
        assertEquals("5000m", text(task, R.id.tv_target_distance))
        assertEquals("3600s", text(task, R.id.tv_target_time))
        assertEquals("6.0m/s", text(task, R.id.tv_target_max_speed))
        assertEquals("0.5m/s", text(task, R.id.tv_target_min_speed))
        // Completed distance is printed as a decimal: 1234 becomes 1234.0m.
        assertEquals("1234.0m", text(task, R.id.tv_complete_distance))
        // Both approval buttons must be shown for this task.
        assertEquals(View.VISIBLE, task.findViewById<View>(R.id.btn_no_test_approval).visibility)
        assertEquals(View.VISIBLE, task.findViewById<View>(R.id.btn_approval_record).visibility)

        val records = task.findViewById<RecyclerView>(R.id.rv)
        // The record is found by its distance, since other runs may also be on the list.
        val mine = RunStudentSteps.items<RunningRecordInfo>(records).indexOfFirst { it.playDistance == 1234.0 }
        val row = RunStudentSteps.row(records, mine)
        // A plain completed run is labelled 正常跑.
        assertEquals("正常跑", row.findViewById<TextView>(R.id.tv_work_state).text.toString())
        row.performClick()
        val detail = shadowOf(task).nextStartedActivity
        assertEquals(RunDetailActivity::class.java.name, detail.component?.className)
        // The tapped record reaches the detail screen intact under "record", here checked by its
        // 1800 s play time.
        assertEquals(1800, detail.getParcelableExtra<RunningRecordInfo>("record")!!.playTime)
    }
}
