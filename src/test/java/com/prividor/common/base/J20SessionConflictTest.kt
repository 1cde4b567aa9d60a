/*
 * Robolectric test of a session that ends while a form is being sent. A logged-in tourist fills in
 * feedback, the tokens are expired, and submitting must raise a dialog that cannot be cancelled.
 * The dialog's button must close both screens, wipe the saved session and open the tourist login.
 */
package com.prividor.common.base

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.prividor.common.start.LoginTouristCrmActivity
import com.prividor.schoolrunning.ui.FeedbackActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J20SessionConflictTest {

    @Test
    fun aCode401AnswerAsksToLogInAgainAndLeadsToTheLogin() {
        val home = AppTest.loginTourist()
        home.findViewById<View>(R.id.image_bt_right).performClick()
        val feedback = AppTest.follow(home, FeedbackActivity::class.java)
        feedback.findViewById<View>(R.id.view_feedback).performClick()
        MyPageSteps.chooseInWheel(0)
        feedback.findViewById<EditText>(R.id.et_content).setText("会话过期后的留言")

        // Tokens are expired only after the form is filled, so every step before this one runs
        // with a working session and only the submit meets the expired one.
        BackendStandIn.expireTokens()
        feedback.findViewById<View>(R.id.btn_submit).performClick()

        AppTest.waitUntil("the conflict dialog") { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(feedback.getString(R.string.connect_conflict), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The login check runs only after both the home and feedback screens report finishing, so
        // a screen left open behind the login would fail here first.
        AppTest.waitUntil("every screen closed") { home.isFinishing && feedback.isFinishing }

        assertEquals(0, SPUtil.getUserType())
        assertEquals("", SPUtil.getToken())
        assertEquals(LoginTouristCrmActivity::class.java.name, AppTest.nextStarted(feedback))
    }
}
