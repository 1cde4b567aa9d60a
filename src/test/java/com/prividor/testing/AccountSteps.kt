package com.prividor.testing

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.prividor.tc.ui.TCLoginActivity
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Steps the account jobs (registration, password reset, logins) share. */
object AccountSteps {

    /** The password login screen on tab 学生 or 教职工, with the school chosen in its search dialog. */
    fun passwordLoginScreen(student: Boolean): TCLoginActivity {
        AppTest.useStandIn()
        val login = Robolectric.buildActivity(TCLoginActivity::class.java).setup().get()
        login.findViewById<View>(if (student) R.id.btn_student else R.id.btn_teacher).performClick()
        val school = ShadowDialog.getLatestDialog()
        school.findViewById<EditText>(R.id.et_search_layout_search).setText("阳光体育大学")
        school.findViewById<View>(R.id.tv_confirm).performClick()
        AppTest.waitUntil("the school") { login.findViewById<EditText>(R.id.et_school).text.isNotEmpty() }
        return login
    }

    /** Types each text into the field with that id. */
    fun fill(screen: Activity, vararg fields: Pair<Int, String>) {
        for ((id, text) in fields) screen.findViewById<EditText>(id).setText(text)
    }

    fun tick(screen: Activity, id: Int = R.id.cb_tips) {
        screen.findViewById<CheckBox>(id).isChecked = true
    }

    /** Taps [button] and checks that the screen answers with [message] (its own check or the server's). */
    fun tapExpecting(screen: Activity, button: Int, message: String) {
        screen.findViewById<View>(button).performClick()
        AppTest.waitUntil("the message $message") { AppTest.latestToast() == message }
        assertEquals(false, screen.isFinishing)
    }
}
