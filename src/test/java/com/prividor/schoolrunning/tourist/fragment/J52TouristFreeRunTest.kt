/*
 * Covers the tourist free run from goal choice to upload using simulated location fixes and steps.
 * The first test sets a preset 1 km goal, runs past it, and checks distance, steps, the run's text
 * file, voice prompts, the uploaded record and the updated run total. The second test checks
 * custom-goal validation and that a run too short to count is refused at finish. goalDialog
 * reaches the goal picker through the fragment manager, and spoken reads every utterance captured
 * by Robolectric's TextToSpeech shadow.
 */
package com.prividor.schoolrunning.tourist.fragment

import android.app.Dialog
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prividor.schoolrunning.dialog.ChooseGoalDialog
import com.prividor.schoolrunning.tourist.TouristRunDetailActivity
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SpeechUtils
import com.prividor.testing.AppTest
import com.prividor.testing.RunPhone
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J52TouristFreeRunTest {

    /**
     * The goal picker is a dialog fragment tagged "__choose_goal__" whose transaction commits
     * asynchronously, so the helper waits for it; the returned Dialog gives access to its wheels
     * and OK button.
     */
    private fun goalDialog(main: androidx.fragment.app.FragmentActivity): Dialog {
        AppTest.waitUntil("the goal dialog") { main.supportFragmentManager.findFragmentByTag("__choose_goal__") != null }
        return (main.supportFragmentManager.findFragmentByTag("__choose_goal__") as ChooseGoalDialog).dialog!!
    }

    private fun spoken(): List<String> {
        // textToSpeech is a private field of the SpeechUtils singleton and is read by reflection.
        // Its shadow keeps every spoken string in order, so prompts can be checked after the fact.
        val field = SpeechUtils::class.java.getDeclaredField("textToSpeech").apply { isAccessible = true }
        return shadowOf(field.get(SpeechUtils.getInstance(AppTest.context)) as TextToSpeech).spokenTextList
    }

    @Test
    fun touristSetsADistanceGoalRunsItWithVoiceAndUploads() {
        val main = TouristSteps.openRun()
        main.findViewById<View>(R.id.ll_running).performClick()
        val page = TouristSteps.fragment<TouristRunningFragment>(main).requireView()
        val count = page.findViewById<TextView>(R.id.tv_all_run_count)
        // The totals label shows text that is not a number until loaded. The parsed value becomes
        // the baseline that must grow by exactly one after the upload.
        AppTest.waitUntil("the totals") { count.text.toString().toIntOrNull() != null }
        val before = count.text.toString().toInt()

        page.findViewById<View>(R.id.tv_home_work_name).performClick()
        val goal = goalDialog(main)
        TouristSteps.turnWheel(goal.findViewById(R.id.time_h), 1) // 距离: 1公里
        goal.findViewById<View>(R.id.btn_ok).performClick()
        // Confirming the picker writes the chosen goal onto the goal label of the running page.
        assertEquals("1公里", page.findViewById<TextView>(R.id.tv_home_work_name).text)

        RunPhone.ready()
        page.findViewById<View>(R.id.bt_running).performClick()
        val (run, service) = TouristSteps.startRun(main)
        // Choosing a distance goal stores goal type 1 once the run starts.
        assertEquals(1, SPUtil.getGoalType())
        TouristSteps.runNorth(service, 127, 8.5) // the first two fixes seed the track: 125 stretches of 8.5 m count
        // 125 counted stretches of 8.5 m give 1062.5 m, which is shown as 1.06 km and recorded as
        // 1062 in the uploaded record.
        assertEquals("1.06", run.findViewById<TextView>(R.id.tv_km).text)
        RunPhone.steps(40)
        // Step updates reach the view asynchronously, so the test waits for the label and then
        // checks that the service's own counter agrees.
        AppTest.waitUntil("the step count") { run.findViewById<TextView>(R.id.tv_step).text.toString() == "40" }
        assertEquals(40, service.stepCount)
        // The run writes a text file, located from run.fileName through getShareFileName, while
        // running; the check expects an entry carrying the time " 00:00:01".
        assertTrue(File(CommonUtils.getShareFileName(".txt", run.fileName)).readText().contains(" 00:00:01\n"))
        // The list holds the 3-2-1 countdown, the prompt at 0.50 km (the default interval) and the
        // goal-reached prompt; containsAll ignores order and any extra prompts such as later
        // distance marks.
        assertTrue(spoken().containsAll(listOf("3", "2", "1", "您已跑了0.50公里", "您已完成目标")))

        TouristSteps.finishRun(run)
        // A successful upload finishes the run activity and toasts that the record was uploaded.
        AppTest.waitUntil("the upload") { run.isFinishing }
        assertEquals("跑步记录上传成功", AppTest.latestToast())
        val detail = AppTest.follow(run, TouristRunDetailActivity::class.java)
        val record = detail.recordInfo!!
        assertEquals(1062.0, record.playDistance, 0.0)
        // The per-segment speed entries must add up to the total distance, and the step segments'
        // playTime to the total time, so the breakdowns stay consistent with the totals.
        assertEquals(1062.0, record.infoConfigSpeedList!!.sumOf { it.playDistance }, 0.0)
        assertEquals(record.playTime, record.infoStepNumberList!!.sumOf { it.playTime })
        // The run page's total grows by one, proving the new run was counted on the server.
        AppTest.waitUntil("the totals counting the run") { count.text == (before + 1).toString() }
    }

    @Test
    fun aCustomGoalMustBeInRangeAndATooShortRunIsNotUploaded() {
        val main = TouristSteps.openRun()
        main.findViewById<View>(R.id.ll_running).performClick()
        val page = TouristSteps.fragment<TouristRunningFragment>(main).requireView()
        page.findViewById<View>(R.id.tv_home_work_name).performClick()
        val goal = goalDialog(main)
        TouristSteps.turnWheel(goal.findViewById(R.id.time_h), 1)
        TouristSteps.turnWheel(goal.findViewById(R.id.time_m), 6) // 自定义
        goal.findViewById<View>(R.id.btn_ok).performClick()

        // Choosing the custom entry opens a second dialog for typing the distance, which is the
        // latest dialog shown.
        val edit = ShadowDialog.getLatestDialog()
        val value = edit.findViewById<EditText>(R.id.et_goal_value)
        // An empty value is refused with a toast asking for a target distance.
        edit.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("请输入目标距离！", AppTest.latestToast())
        // 120 is out of the allowed range, so the dialog stays open; 2.5 is accepted, closes it
        // and appears as "2.5公里".
        value.setText("120")
        edit.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(edit.isShowing)
        value.setText("2.5")
        edit.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(!edit.isShowing)
        assertEquals("2.5公里", page.findViewById<TextView>(R.id.tv_home_work_name).text)

        TouristSteps.grantRunPermissions()
        page.findViewById<View>(R.id.bt_running).performClick()
        val (run, service) = TouristSteps.startRun(main)
        // As the first test's comment explains, the first two fixes only seed the track, so this
        // run counts no distance.
        TouristSteps.runNorth(service, 2, 4.0)
        TouristSteps.finishRun(run)
        val notice = ShadowDialog.getLatestDialog()
        // Finishing a run this short shows a notice that it will not be uploaded, and the run
        // screen stays open.
        assertEquals("距离过短，此次记录将不会上传", notice.findViewById<TextView>(android.R.id.message).text)
        assertTrue(!run.isFinishing)
    }
}
