/*
 * Covers runs and check-in photos that stay in the app's Room database after their upload failed.
 * keptRun and keptPhoto insert such rows through the DAOs, and RunStudentSteps opens the run and
 * task screens. Each screen that finds kept rows asks whether to upload them: agreeing hands the
 * work to TaskWorkServer, which the tests run by hand, and refusing deletes the rows. records
 * reads what BackendStandIn received, and a separate test rebuilds an older database file to check
 * that migration keeps a stored run.
 */
package com.prividor.schoolrunning.service

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.google.gson.JsonParser
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.UploadFileInfo
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.ui.fragment.HomeFragment
import com.prividor.schoolrunning.ui.studentTrain.RunningHomeWorkActivity
import com.prividor.schoolrunning.ui.studentTrain.StudentHomeWorkListActivity
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class J26OfflineUploadTest {

    /** A run the run screen could not upload, kept as it keeps it (RunningTActivity: insertRunningRecord). */
    private fun keptRun(taskId: String?, metres: Int) = RunningRecordForm().apply {
        // aveSpeed is the distance over 600 s, so 2345 m gives about 3.91 m/s, and max and min are
        // set equal to it.
        this.taskId = taskId; studentId = "51"; playDistance = metres; playTime = 600; aveSpeed = metres / 600f
        maxSpeed = aveSpeed; minSpeed = aveSpeed; playStartTime = "2024-10-01 08:00:00"; playEndTime = "2024-10-01 08:10:00"
    }.also { RunStudentSteps.database().runningRecordDao().insertRunningRecord(it) }

    /** A check-in photo FaceVerifyActivity could not upload, kept as it keeps it. */
    private fun keptPhoto(taskId: String) = UploadFileInfo().apply {
        studentId = "51"; taskInfoId = taskId; fileType = "1"; trackTime = "2024-10-01 08:05:00"; trackDotList = "23.1241,113.3612"
        // The photo file holds 2048 bytes in filesDir, and fileUrl keeps its absolute path, which
        // the upload test expects to stay unchanged.
        fileUrl = File(AppTest.context.filesDir, "sign.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }.absolutePath
    }.also { RunStudentSteps.database().uploadFileInfoDao().insertUploadFileInfo(it) }

    /**
     * Each received record is a JSON string, and fields are read as members of the parsed
     * JsonObject.
     */
    private fun records() = BackendStandIn.rows("records").map { JsonParser.parseString(it).asJsonObject }

    @Test
    fun keptRunsAndPhotosAreUploadedWhenTheStudentAgrees() {
        val main = RunStudentSteps.openRun()
        val list = RunStudentSteps.openTasks(main)
        // Tab -1 lists all tasks, and the kept rows are tied to the id of this named task.
        val task = RunStudentSteps.items<PublishHomeworkTask>(RunStudentSteps.tab(list, -1)).first { it.taskname == "每周5公里训练" }
        keptRun(task.id, 2345)
        keptPhoto(task.id!!)

        // Tapping the plan area makes the home page report the one kept run, and answer replies to
        // that dialog.
        RunStudentSteps.page<HomeFragment>(main).requireView().findViewById<View>(R.id.ll_body_test_plan).performClick()
        RunStudentSteps.answer("检测到您有未上传的跑步记录1条，是否需要上传？")
        // The screen only starts TaskWorkServer, so runStartedService is what runs the upload.
        RunStudentSteps.runStartedService(TaskWorkServer::class.java)
        // A count of zero shows the uploaded run was removed locally, and the next line checks
        // that the backend received its distance and task id.
        AppTest.waitUntil("the kept run uploaded") { RunStudentSteps.database().runningRecordDao().countALL() == 0 }
        assertTrue(records().any { it["playDistance"].asInt == 2345 && it["taskId"].asString == task.id })
        val tasks = AppTest.follow(main, StudentHomeWorkListActivity::class.java)

        val all = RunStudentSteps.tab(tasks, -1)
        RunStudentSteps.loaded(all)
        RunStudentSteps.row(all, RunStudentSteps.items<PublishHomeworkTask>(all).indexOfFirst { it.taskname == "每周5公里训练" }).performClick()
        RunStudentSteps.answer("您有未上传打卡图片记录1条，是否需要上传？")
        RunStudentSteps.runStartedService(TaskWorkServer::class.java)
        AppTest.waitUntil("the photo uploaded") { BackendStandIn.rows("uploadFiles").isNotEmpty() }
        val kept = RunStudentSteps.database().uploadFileInfoDao()
        // The stand-in refuses the track info (the kept photo names the task, not a run record): the row keeps its file.
        AppTest.waitUntil("the track info refused") { ShadowLog.getLogsForTag("TaskLog").any { it.msg.contains("跑步记录不存在") } }
        // single() also requires that the photo row was neither duplicated nor removed.
        assertEquals(File(AppTest.context.filesDir, "sign.jpg").absolutePath, kept.loadAllUploadFileInfoList().single().fileUrl)
        // After the dialog, the tapped task still opens RunningHomeWorkActivity for a result.
        assertEquals(RunningHomeWorkActivity::class.java.name, shadowOf(tasks).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun runsKeptBeforeTheAppWasUpdatedAreStillThere() {
        // AppDatabase keeps its instance in a static field, and clearing it by reflection makes
        // the next database() call open the file anew.
        val instance = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        instance.set(null, null)
        keptRun("71", 2345)
        // Closed and cleared again so that the altered file below is reopened, and therefore
        // migrated.
        RunStudentSteps.database().close()
        instance.set(null, null)
        // The file as the previous version (2) left it: without the four columns that version 3 adds.
        SQLiteDatabase.openDatabase(AppTest.context.getDatabasePath("schoolRunning.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            listOf("stepNumberTotal", "caloriesBurnedTotal", "infoConfigSpeedList", "infoStepNumberList")
                .forEach { db.execSQL("alter table t_runningRecord_table drop column $it") }
            // Setting version 2 makes the next open run the upgrade.
            db.version = 2
        }
        // The run inserted before the rebuild must still read back with its 2345 m.
        assertEquals(listOf(2345), RunStudentSteps.database().runningRecordDao().loadAllRunningRecords().map { it.playDistance })
    }

    @Test
    fun discardedRunsAndPhotosAreDropped() {
        val main = RunStudentSteps.openRun()
        val list = RunStudentSteps.openTasks(main)
        val task = RunStudentSteps.items<PublishHomeworkTask>(RunStudentSteps.tab(list, -1)).first { it.taskname == "每周5公里训练" }
        keptRun(task.id, 2345)
        keptPhoto(task.id!!)

        RunStudentSteps.page<HomeFragment>(main).requireView().findViewById<View>(R.id.ll_body_test_plan).performClick()
        // The negative button discards the kept run at once, with no service started, and
        // records() must never show the 2345 m.
        RunStudentSteps.answer("检测到您有未上传的跑步记录1条，是否需要上传？", DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, RunStudentSteps.database().runningRecordDao().countALL())
        AppTest.follow(main, StudentHomeWorkListActivity::class.java)

        val all = RunStudentSteps.tab(list, -1)
        RunStudentSteps.row(all, RunStudentSteps.items<PublishHomeworkTask>(all).indexOfFirst { it.taskname == "每周5公里训练" }).performClick()
        RunStudentSteps.answer("您有未上传打卡图片记录1条，是否需要上传？", DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, RunStudentSteps.database().uploadFileInfoDao().countALL())
        assertTrue(records().none { it["playDistance"].asInt == 2345 })
        // Discarding still lets the task open its run screen.
        assertEquals(RunningHomeWorkActivity::class.java.name, shadowOf(list).nextStartedActivityForResult.intent.component?.className)
    }
}
