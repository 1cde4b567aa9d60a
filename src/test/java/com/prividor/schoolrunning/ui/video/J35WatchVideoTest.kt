/*
 * Follows a student opening the "热身与拉伸" video task, playing the first video to its end and being
 * checked in. The test then reads the single "videoRecords" row BackendStandIn received and waits
 * for the task list to reload with a check-in count of 1. RunStudentSteps.watch is given the video
 * URL and two millisecond values.
 */
package com.prividor.schoolrunning.ui.video

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J35WatchVideoTest {

    @Test
    fun studentWatchesAnAssignedVideoToTheEndAndIsCheckedIn() {
        val videos = RunStudentSteps.openVideoTask(RunStudentSteps.openRun(), "热身与拉伸")
        val list = videos.findViewById<RecyclerView>(R.id.rv)
        // The task lists its two videos in this order; warmUp is the first.
        assertEquals(listOf("跑前热身操", "跑后拉伸"), RunStudentSteps.items<VideoInfo>(list).map { it.videoName })
        val warmUp = RunStudentSteps.items<VideoInfo>(list).first()

        RunStudentSteps.tapVideo(videos, "跑前热身操", R.id.tv_play)
        val player = AppTest.follow(videos, VideoPlayActivity::class.java)
        RunStudentSteps.watch(player, warmUp.videoUrl!!, 180_000, 181_000)
        AppTest.waitUntil("the check-in") { BackendStandIn.rows("videoRecords").isNotEmpty() }
        // single() also asserts that exactly one record was written.
        val record = JsonParser.parseString(BackendStandIn.rows("videoRecords").single()).asJsonObject
        assertEquals(warmUp.id, record["videoPublishTaskItemId"].asString)
        // recordTime is 180, which is the first watch value, 180_000 ms, in seconds.
        assertEquals(180, record["recordTime"].asInt)
        AppTest.waitUntil("打卡成功") { AppTest.latestToast() == "打卡成功" }

        // event 260: the task's videos reload, the watched one now checked in once
        AppTest.waitUntil("the list refreshed") { RunStudentSteps.items<VideoInfo>(list).first().recordCount == 1 }
        // The count view of row 0 shows the new check-in count as text.
        assertEquals("1", RunStudentSteps.row(list, 0).findViewById<android.widget.TextView>(R.id.tv_video_play_count).text.toString())
    }
}
