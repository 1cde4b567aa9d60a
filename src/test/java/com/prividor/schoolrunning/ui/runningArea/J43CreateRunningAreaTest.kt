/*
 * Tests creating a running area on the teacher side. RunStaffSteps.areaList gives the plan form
 * and the area list, and createArea places points and saves. The saved area's checkInPointList
 * joins "lat,lng" pairs with ";". The second test walks LocationActivity by hand through each
 * check made before saving.
 */
package com.prividor.schoolrunning.ui.runningArea

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.RunningArea
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J43CreateRunningAreaTest {

    @Test
    fun teacherPlacesCheckInPointsAndThePlanTakesTheNewArea() {
        val (form, areas) = RunStaffSteps.areaList(RunStaffSteps.openRun())
        val area = RunStaffSteps.createArea(areas, "J43 东操场", listOf(23.13 to 113.37, 23.1305 to 113.3705, 23.131 to 113.37))
        assertEquals("保存成功", AppTest.latestToast())
        // Three points placed in order come back as 23.13,113.37;23.1305,113.3705;23.131,113.37.
        assertEquals(listOf("23.13,113.37", "23.1305,113.3705", "23.131,113.37"), area.checkInPointList!!.split(";"))
        // The saved area also carries the class name.
        assertEquals("运动训练2401班", area.classesName)

        val rv = areas.findViewById<RecyclerView>(R.id.rv)
        // Picking the new area in the list and returning to the form fills the form's area field.
        RunStaffSteps.row(rv, RunStaffSteps.rows<RunningArea>(rv).indexOfFirst { it.runningAreaName == "J43 东操场" }).performClick()
        RunStaffSteps.returnTo(form, areas)
        assertEquals("J43 东操场", form.findViewById<TextView>(R.id.tv_running_area).text.toString())
    }

    @Test
    fun anAreaNeedsTwoPointsANameAndASchool() {
        val (_, areas) = RunStaffSteps.areaList(RunStaffSteps.openRun())
        RunStaffSteps.allowLocation()
        RunStaffSteps.titleButton(areas)
        val map = AppTest.follow(areas, LocationActivity::class.java)
        val point = map.findViewById<View>(R.id.tv_location_point)
        point.performClick()
        // Adding a point before the map has moved fails with a toast.
        assertEquals("打卡点初始化失败，请移动地图定位打卡点", AppTest.latestToast())
        RunStaffSteps.moveMap(map, 23.13, 113.37); point.performClick()
        RunStaffSteps.moveMap(map, 23.1305, 113.3705); point.performClick()
        // Clearing drops both points. The next tap adds the map's current centre (23.1305,
        // 113.3705) as the only point, so saving is refused.
        map.findViewById<View>(R.id.iv_clear_location).performClick()
        point.performClick()
        RunStaffSteps.titleButton(map)
        assertEquals("打卡点不能少于2个", AppTest.latestToast())

        // A second point makes two, which is enough to open the save dialog.
        RunStaffSteps.moveMap(map, 23.131, 113.37); point.performClick()
        RunStaffSteps.titleButton(map)
        val dialog = RunStaffSteps.saveAreaDialog(map)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // An empty name is refused first.
        assertEquals("跑区名称不能为空", AppTest.latestToast())
        dialog.findViewById<EditText>(R.id.et_running_area).setText("J43 未保存")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // A name alone is not enough: with no school chosen the dialog refuses, and the map screen
        // stays open.
        assertEquals("学校不能为空", AppTest.latestToast())
        assertFalse(map.isFinishing)
    }
}
