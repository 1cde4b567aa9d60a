/*
 * Tests editing an existing running area. A two-point area is created and opened through its row's
 * edit button, then switched into edit mode. Its points are cleared and replaced by three new
 * ones, and it is renamed in the save dialog. The list must then show the new name with only the
 * new points, in the order they were placed.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J44EditRunningAreaTest {

    @Test
    fun teacherMovesTheCheckInPointsAndRenamesTheArea() {
        val (_, areas) = RunStaffSteps.areaList(RunStaffSteps.openRun())
        RunStaffSteps.createArea(areas, "J44 西操场", listOf(23.12 to 113.36, 23.1205 to 113.3605))
        val rv = areas.findViewById<RecyclerView>(R.id.rv)
        RunStaffSteps.row(rv, RunStaffSteps.rows<RunningArea>(rv).indexOfFirst { it.runningAreaName == "J44 西操场" })
            .findViewById<View>(R.id.tv_edit).performClick()
        val edit = AppTest.follow(areas, EditRunningAreaActivity::class.java)
        // The point controls stay hidden until the title button switches the screen into edit
        // mode.
        assertEquals(View.GONE, edit.findViewById<View>(R.id.ll_location).visibility)

        RunStaffSteps.titleButton(edit) // 编辑
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.ll_location).visibility)
        edit.findViewById<View>(R.id.iv_clear_location).performClick()
        RunStaffSteps.titleButton(edit) // 保存
        // Saving with every point cleared is refused.
        assertEquals("打卡点不能少于2个", AppTest.latestToast())
        // Each pair moves the map, and the tap adds the map's centre as a point.
        for ((lat, lng) in listOf(23.125 to 113.365, 23.126 to 113.366, 23.127 to 113.365)) {
            RunStaffSteps.moveMap(edit, lat, lng)
            edit.findViewById<View>(R.id.tv_location_point).performClick()
        }
        RunStaffSteps.titleButton(edit)
        val dialog = RunStaffSteps.saveAreaDialog(edit)
        // The dialog opens prefilled with the area's current name and class.
        assertEquals("J44 西操场", dialog.findViewById<EditText>(R.id.et_running_area).text.toString())
        assertEquals("运动训练2401班", dialog.findViewById<TextView>(R.id.tv_grade_class).text.toString())
        dialog.findViewById<EditText>(R.id.et_running_area).setText("J44 西操场（新）")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("the area updated") { edit.isFinishing }

        RunStaffSteps.returnTo(areas, edit)
        // The list refreshes asynchronously after the return, so the new name is polled for.
        AppTest.waitUntil("the new name listed") { RunStaffSteps.rows<RunningArea>(rv).any { it.runningAreaName == "J44 西操场（新）" } }
        val area = RunStaffSteps.rows<RunningArea>(rv).first { it.runningAreaName == "J44 西操场（新）" }
        // The old points are gone; only the three new ones remain, joined as lat,lng with ";".
        assertEquals("23.125,113.365;23.126,113.366;23.127,113.365", area.checkInPointList)
    }
}
