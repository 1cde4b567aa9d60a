/*
 * Follows a teacher scoring one student on a finished plan. The path runs from the home fragment's
 * score list to the finished plans on its first tab, then to that plan's student list, and then to
 * StudentTrainScoreActivity. There the score picker sets a score, which must then show in the
 * student list.
 */
package com.prividor.schoolrunning.ui.score

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.testing.AppTest
import com.prividor.testing.RunStaffSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J46ScoreResultsTest {

    @Test
    fun teacherScoresAStudentOnAFinishedPlan() {
        val main = RunStaffSteps.openRun()
        val plans = RunStaffSteps.tap(main, RunStaffSteps.fragment<HomeFragment>(main), R.id.ll_running_score, TrainScoreListActivity::class.java)
        val finished = RunStaffSteps.tabList(plans, 0, arg = 1)
        // Only one distinct plan name is expected among the finished plans.
        assertEquals(listOf("上周3公里测试"), RunStaffSteps.rows<PublishHomeworkTask>(finished).map { it.taskname }.distinct())
        RunStaffSteps.row(finished, 0).performClick()

        val students = AppTest.follow(plans, StudentTrainScoreListActivity::class.java)
        val rv = students.findViewById<RecyclerView>(R.id.rv)
        // The student's row is found by name, not by position.
        val li = RunStaffSteps.rows<PublishHomeworkTask>(rv, 2).indexOfFirst { it.studentName == "李四" }
        // Before scoring, the row shows the unscored label.
        assertEquals("成绩:未评分", RunStaffSteps.row(rv, li).findViewById<TextView>(R.id.tv_student_score).text.toString())
        RunStaffSteps.row(rv, li).performClick()

        val score = AppTest.follow(students, StudentTrainScoreActivity::class.java)
        // The score screen shows the plan's target distance in metres.
        assertEquals("3000m", score.findViewById<TextView>(R.id.tv_target_distance).text.toString())
        RunStaffSteps.titleButton(score) // 评分
        RunStaffSteps.choose(score, "__ChooseScore", -5) // from 80 up to 85
        // Choosing a score saves it and closes the screen with a toast.
        AppTest.waitUntil("the score saved") { score.isFinishing }
        assertEquals("评分成功", AppTest.latestToast())

        RunStaffSteps.returnTo(students, score)
        // The list reloads after the return. The poll waits for taskScore "85", which the row then
        // shows inside its full label.
        AppTest.waitUntil("the score listed") { RunStaffSteps.rows<PublishHomeworkTask>(rv).first { it.studentName == "李四" }.taskScore == "85" }
        val row = RunStaffSteps.row(rv, RunStaffSteps.rows<PublishHomeworkTask>(rv).indexOfFirst { it.studentName == "李四" })
        assertEquals("成绩:85分", row.findViewById<TextView>(R.id.tv_student_score).text.toString())
    }
}
