/*
 * Tests a student's exemption request for a task. openApplication goes from the task screen to
 * ExemptionTestActivity, where the form is filled and sent. Each sent application is read back
 * from the "applies" rows in BackendStandIn. The first test also hands the form's result back to
 * the task screen and checks the task's new state. The second shows that a reason is required and
 * a photo is optional.
 */
package com.prividor.schoolrunning.ui.applyFor

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.prividor.schoolrunning.ui.studentTrain.RunningHomeWorkActivity
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.RunStudentSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J31ExemptionApplyTest {

    /**
     * Parses each stored application row into a JSON object, keeping the stored order.
     */
    private fun applications() = BackendStandIn.rows("applies").map { JsonParser.parseString(it).asJsonObject }

    private fun openApplication(task: String): Pair<RunningHomeWorkActivity, ExemptionTestActivity> {
        val screen = RunStudentSteps.openTask(RunStudentSteps.openRun(), task)
        screen.findViewById<View>(R.id.btn_no_test_approval).performClick()
        // The task screen is returned too, because the form's result must be handed back to it.
        return screen to AppTest.follow(screen, ExemptionTestActivity::class.java)
    }

    @Test
    fun studentAppliesWithAReasonAndAPhoto() {
        val (task, apply) = openApplication("上周3公里测试")
        assertEquals("上周3公里测试", apply.findViewById<TextView>(R.id.tv_home_work_name).text.toString())
        apply.findViewById<EditText>(R.id.et_content).setText("脚踝扭伤，医生建议休息两周")
        RunStudentSteps.pickPhoto(apply)
        apply.findViewById<View>(R.id.bt_submit).performClick()
        AppTest.waitUntil("the application sent") { apply.isFinishing }
        assertEquals("免测申请成功", AppTest.latestToast())

        val sent = applications().single()
        assertEquals("脚踝扭伤，医生建议休息两周", sent["reason"].asString)
        // With a photo picked, reasonUrl carries a URL that begins with http.
        assertTrue(sent["reasonUrl"].asString.startsWith("http"))
        // A new application starts with applyForStatus 0.
        assertEquals(0, sent["applyForStatus"].asInt)

        val result = shadowOf(apply)
        // The form's result is delivered to the task screen by hand. The task screen then shows
        // the request as pending, hides the request button and sets its own result to RESULT_OK.
        shadowOf(task).receiveResult(shadowOf(task).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        assertEquals("申请免测中", task.findViewById<TextView>(R.id.tv_home_work_state).text.toString())
        assertEquals(View.GONE, task.findViewById<View>(R.id.btn_no_test_approval).visibility)
        assertEquals(Activity.RESULT_OK, shadowOf(task).resultCode)
    }

    @Test
    fun aReasonIsNeededAndAPhotoIsNot() {
        val (_, apply) = openApplication("上周3公里测试")
        // A reason made only of spaces counts as none: the toast shows and nothing reaches the
        // backend.
        apply.findViewById<EditText>(R.id.et_content).setText("   ")
        apply.findViewById<View>(R.id.bt_submit).performClick()
        assertEquals("请输入申请理由", AppTest.latestToast())
        assertTrue(applications().isEmpty())

        apply.findViewById<EditText>(R.id.et_content).setText("发烧")
        Thread.sleep(1100) // SingleClickUtil lets the same button through again after a second (wall clock)
        apply.findViewById<View>(R.id.bt_submit).performClick()
        AppTest.waitUntil("the application sent") { apply.isFinishing }
        // The second submit is sent without a photo and stores an empty reasonUrl.
        assertEquals("", applications().single()["reasonUrl"].asString)
    }
}
