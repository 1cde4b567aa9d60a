/*
 * Tests the feedback screen. The happy path opens it from the home header, picks the suggestion
 * type from a wheel, types text, attaches a gallery photo through a simulated activity result and
 * submits. It then checks the stored message row and that the uploaded file's bytes equal the
 * photo. The second test checks that a type is required first, and then text that is not blank.
 */
package com.prividor.schoolrunning.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.prividor.testing.MyPageSteps
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class J12FeedbackTest {

    @Test
    fun touristSendsASuggestionWithAPhotoFromTheGallery() {
        val home = AppTest.loginTourist()
        home.findViewById<View>(R.id.image_bt_right).performClick()
        val feedback = AppTest.follow(home, FeedbackActivity::class.java)

        feedback.findViewById<View>(R.id.view_feedback).performClick()
        MyPageSteps.chooseInWheel(1)
        assertEquals("建议", feedback.findViewById<EditText>(R.id.et_feedback_type).text.toString())
        feedback.findViewById<EditText>(R.id.et_content).setText("希望增加夜跑模式")

        MyPageSteps.grantStorage()
        // The add-photo cell appears only after storage access is granted, so the test waits for
        // it.
        AppTest.waitUntil("the add-photo cell") { feedback.findViewById<View>(R.id.rl_add) != null }
        feedback.findViewById<View>(R.id.rl_add).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val picker = shadowOf(feedback).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val photo = MyPageSteps.photo()
        // receiveResult passes the photo's file URI back to the feedback screen as if the user had
        // picked it.
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        feedback.findViewById<View>(R.id.btn_submit).performClick()
        AppTest.waitUntil("the feedback sent") { feedback.isFinishing }
        assertEquals("提交成功", AppTest.latestToast())
        // row looks up the stored message by its content. Type 1 matches the wheel position chosen
        // for "建议", and one attached file is expected.
        val message = MyPageSteps.row("messages", "content", "希望增加夜跑模式")!!
        assertEquals(1, message.get("type").asInt)
        assertEquals(1, message.get("fileCount").asInt)
        // The file is downloaded from its stored URL and compared byte for byte with the photo, so
        // the upload arrives unchanged.
        assertArrayEquals(photo.readBytes(), URL(message.get("fileUrl").asString).readBytes())
    }

    @Test
    fun aTypeAndSomeTextAreRequired() {
        AppTest.useStandIn()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = feedback.findViewById<View>(R.id.btn_submit)

        submit.performClick()
        assertEquals("请选择反馈类型！", AppTest.latestToast())
        feedback.findViewById<View>(R.id.view_feedback).performClick()
        MyPageSteps.chooseInWheel(0)
        // Content made only of spaces is treated as empty.
        feedback.findViewById<EditText>(R.id.et_content).setText("   ")
        submit.performClick()
        assertEquals("请输入内容！", AppTest.latestToast())
        // A refused submit keeps the screen open.
        assertTrue(!feedback.isFinishing)
    }
}
