/*
 * Publishes two plans through the staff form and checks what is stored, then feeds the form bad
 * input step by step. publishPlan returns the published plan, so its fields can be compared with
 * what the form filled in. Passing qrArea makes the plan a check-in run in that area. The refusal
 * test relies on the form checking its fields in a fixed order, giving one message per tap.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J38PublishPlanTest {

    @Test
    fun teacherPublishesATrainingTaskAndACheckInRunToAClass() {
        val list = RunStaffSteps.taskList(RunStaffSteps.openRun())
        val training = RunStaffSteps.publishPlan(list, "J38 校内3公里")
        // The success toast confirms publishing.
        assertEquals("任务发布成功", AppTest.latestToast())
        // 3000 m in 1200 s gives the average speed of 2.5 m/s.
        assertEquals(listOf(1, 3000, 1200, 2.5f, 2, "运动训练2401班", 4),
            listOf(training.runType, training.taskDistance, training.taskTime, training.aveSpeed, training.timeLimit, training.classesName, training.attendTotal))

        val checkIn = RunStaffSteps.publishPlan(list, "J38 田径场扫码跑", qrArea = "田径场")
        // The QR run is stored as games type 2, with check-in method 4, check-in type 1 and the
        // chosen area.
        assertEquals(listOf(2, 4, "田径场", 1), listOf(checkIn.gamesType, checkIn.checkInMethod, checkIn.runningAreaName, checkIn.checkInType))
    }

    @Test
    fun theFormRefusesWhatItChecks() {
        val list = RunStaffSteps.taskList(RunStaffSteps.openRun())
        RunStaffSteps.titleButton(list)
        val form = AppTest.follow(list, PublishHomeWorkActivity::class.java)
        val publish = form.findViewById<View>(R.id.tv_publish)
        // Taps publish and returns the toast that the tap raised.
        fun refused(): String? { RunStaffSteps.tapGuarded(publish); return AppTest.latestToast() }
        fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)
        // The name is checked first.
        assertEquals("计划名称不能为空", refused())
        type(R.id.et_home_work_name, "J38 未完成")
        assertEquals("目标距离和时间不能为空", refused())
        type(R.id.et_target_distance, "3000"); type(R.id.et_target_time, "0")
        // A zero time is refused once both fields are filled.
        assertEquals("目标距离和时间不能为0", refused())
        type(R.id.et_target_time, "1200"); type(R.id.et_target_max_speed, "1"); type(R.id.et_target_min_speed, "3")
        // The average updates as the user types: 3000 / 1200 = 2.50.
        assertEquals("2.50m/s", form.findViewById<TextView>(R.id.tv_ave_speed).text.toString())
        // A max of 1 is below the min of 3.
        assertEquals("最大速度不能小于最小速度", refused())
        type(R.id.et_target_max_speed, "6")
        assertEquals("完成时间不能为空", refused())
        // Choosing the check-in run type makes a running area required.
        form.findViewById<View>(R.id.rb_running_sign).performClick()
        assertEquals("打卡跑需选择跑区", refused())
        // No refusal closes the form.
        assertEquals(false, form.isFinishing)
    }
}
