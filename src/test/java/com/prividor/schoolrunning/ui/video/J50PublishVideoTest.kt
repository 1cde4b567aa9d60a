/*
 * Follows a teacher filling the publish-video form and checks its refusals in order: name, videos,
 * finish time. In between, the task is narrowed to one chosen student, and the test checks that a
 * chosen student is left out when the picker is opened again. After publishing, the task list must
 * show the new task with one attendee and two videos. Each refusal is read through refused(), so
 * the validation order is fixed by the order of the calls.
 */
package com.prividor.schoolrunning.ui.video

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J50PublishVideoTest {

    @Test
    fun teacherPublishesVideosToAChosenStudent() {
        val list = RunStaffSteps.videoList(RunStaffSteps.openRun())
        RunStaffSteps.titleButton(list)
        val form = AppTest.follow(list, PublishVideoActivity::class.java)
        val publish = form.findViewById<View>(R.id.tv_publish)
        // Taps publish through tapGuarded and returns the toast that followed.
        fun refused(): String? { RunStaffSteps.tapGuarded(publish); return AppTest.latestToast() }
        assertEquals("视频作业名称不能为空", refused())
        form.findViewById<EditText>(R.id.et_home_work_name).setText("J50 指定学生视频")
        assertEquals("请选择发布视频", refused())

        form.findViewById<View>(R.id.ll_select_type).performClick()
        // Option 1 of "__ChooseSelectType" makes the student picker row visible.
        RunStaffSteps.choose(form, "__ChooseSelectType", 1) // 指定
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.ll_select_student).visibility)
        form.findViewById<View>(R.id.tv_select_student).performClick()
        val select = AppTest.follow(form, StudentSelectListActivity::class.java)
        val roster = select.findViewById<RecyclerView>(R.id.rv)
        RunStaffSteps.row(roster, RunStaffSteps.rows<StudentInfo>(roster, 3).indexOfFirst { it.studentName == "王五" }).findViewById<View>(R.id.iv_select).performClick()
        // The confirm button counts the selected students.
        assertEquals("确定(1)", select.findViewById<TextView>(R.id.tv_sure).text.toString())
        select.findViewById<View>(R.id.tv_sure).performClick()
        RunStaffSteps.returnTo(form, select)
        assertEquals(1, RunStaffSteps.rows<StudentInfo>(form.findViewById(R.id.rv_select_student)).size)
        form.findViewById<View>(R.id.tv_select_student).performClick()
        val again = AppTest.follow(form, StudentSelectListActivity::class.java)
        // The reopened picker shows two rows, the earlier three minus 王五, who is already chosen.
        assertFalse(RunStaffSteps.rows<StudentInfo>(again.findViewById(R.id.rv), 2).any { it.studentName == "王五" })

        RunStaffSteps.addVideos(form)
        assertEquals("完成时间不能为空", refused())
        form.findViewById<View>(R.id.ll_finish_time).performClick()
        // Confirms the date dialog as shown, which fills the finish time.
        RunStaffSteps.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        RunStaffSteps.tapGuarded(publish)
        AppTest.waitUntil("the video task published") { form.isFinishing }
        assertEquals("发布成功", AppTest.latestToast())

        RunStaffSteps.returnTo(list, form)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        AppTest.waitUntil("the task listed") { RunStaffSteps.rows<PublishVideoTask>(rv).any { it.videoPublishName == "J50 指定学生视频" } }
        val task = RunStaffSteps.rows<PublishVideoTask>(rv).first { it.videoPublishName == "J50 指定学生视频" }
        // attendTotal 1 matches the single chosen student, and itemTotal 2 matches the videos
        // added by addVideos.
        assertEquals(listOf(1, 2), listOf(task.attendTotal, task.itemTotal))
    }
}
