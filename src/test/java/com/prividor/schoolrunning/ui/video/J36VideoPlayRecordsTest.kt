/*
 * Checks the play-record screen of a video after one check-in. The student watches "跑后拉伸", waits
 * for the record and opens its records from the same row of the video list.
 */
package com.prividor.schoolrunning.ui.video

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
class J36VideoPlayRecordsTest {

    @Test
    fun studentSeesTheCheckInsOfAVideo() {
        val videos = RunStudentSteps.openVideoTask(RunStudentSteps.openRun(), "热身与拉伸")
        val stretch = RunStudentSteps.items<VideoInfo>(videos.findViewById(R.id.rv)).first { it.videoName == "跑后拉伸" }
        RunStudentSteps.tapVideo(videos, "跑后拉伸", R.id.tv_play)
        // 240_000 ms of watching, which the records screen shows as four minutes.
        RunStudentSteps.watch(AppTest.follow(videos, VideoPlayActivity::class.java), stretch.videoUrl!!, 240_000, 241_000)
        AppTest.waitUntil("the check-in") { BackendStandIn.rows("videoRecords").isNotEmpty() }

        RunStudentSteps.tapVideo(videos, "跑后拉伸", R.id.tv_play_record)
        val records = AppTest.follow(videos, VideoPlayRecordActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.rv)
        RunStudentSteps.loaded(list)
        // One watch gives exactly one record.
        assertEquals(1, list.adapter!!.itemCount)
        val row = RunStudentSteps.row(list, 0)
        assertEquals("打卡成功", row.findViewById<TextView>(R.id.tv_sub_status).text.toString())
        // 240 seconds are shown as minutes and seconds, 04:00.
        assertEquals("打卡时长：04:00", row.findViewById<TextView>(R.id.tv_sub_video_name).text.toString())
    }
}
