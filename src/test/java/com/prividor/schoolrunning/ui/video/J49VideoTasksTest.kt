/*
 * Follows a teacher from the video task list to the students of the seeded "热身与拉伸" task. The
 * search is narrowed to 张三, then the teacher opens 张三's videos, their play records and the player.
 * Last, the test publishes a task of its own and deletes it, so the seeded task is left untouched.
 * Each screen is reached with AppTest.follow from the one before it.
 */
package com.prividor.schoolrunning.ui.video

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.VideoInfo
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
class J49VideoTasksTest {

    @Test
    fun teacherFollowsAStudentsVideosAndDeletesATask() {
        val list = RunStaffSteps.videoList(RunStaffSteps.openRun())
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        val seeded = RunStaffSteps.rows<PublishVideoTask>(rv).first { it.videoPublishName == "热身与拉伸" }
        // The seeded task holds two videos, the same two listed for the student below.
        assertEquals(2, seeded.itemTotal)
        RunStaffSteps.row(rv, RunStaffSteps.rows<PublishVideoTask>(rv).indexOf(seeded)).performClick()

        val students = AppTest.follow(list, TeacherVideoStudentListActivity::class.java)
        val names = students.findViewById<RecyclerView>(R.id.rv)
        // Before searching, the list also includes 李四.
        assert(RunStaffSteps.rows<PublishVideoTask>(names).any { it.studentName == "李四" })
        students.findViewById<EditText>(R.id.et_search_layout_search).setText("张三")
        // Tapping this view after typing runs the search, and the wait confirms that only 张三
        // remains.
        students.findViewById<View>(R.id.tv_cancel_layout_search).performClick()
        AppTest.waitUntil("only 张三") { RunStaffSteps.rows<PublishVideoTask>(names).map { it.studentName } == listOf("张三") }
        RunStaffSteps.row(names, 0).performClick()

        val videos = AppTest.follow(students, StudentSubVideoActivity::class.java)
        val items = videos.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("跑前热身操", "跑后拉伸"), RunStaffSteps.rows<VideoInfo>(items, 2).map { it.videoName })
        RunStaffSteps.row(items, 0).findViewById<View>(R.id.tv_play_record).performClick()
        // The records screen gets the tapped video in the "videoInfo" extra.
        assertEquals("跑前热身操", AppTest.follow(videos, VideoPlayRecordActivity::class.java).intent.getParcelableExtra<VideoInfo>("videoInfo")!!.videoName)
        RunStaffSteps.row(items, 0).findViewById<View>(R.id.tv_play).performClick()
        AppTest.follow(videos, VideoPlayActivity::class.java)

        // A fresh task is created to delete, so the seeded task stays for other checks.
        val own = RunStaffSteps.publishVideo(list, "J49 待删除视频")
        RunStaffSteps.row(rv, RunStaffSteps.rows<PublishVideoTask>(rv).indexOf(own)).findViewById<View>(R.id.tv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.waitUntil("the task gone") { RunStaffSteps.rows<PublishVideoTask>(rv).none { it.videoPublishName == "J49 待删除视频" } }
        // The seeded task is still listed after the other one is removed.
        assertFalse(RunStaffSteps.rows<PublishVideoTask>(rv).none { it.videoPublishName == "热身与拉伸" })
    }
}
