/*
 * Covers the school password login. A student and a staff member log in, and their user type, code
 * and school are checked. Separately, the login screen refuses empty fields, the unchecked
 * agreement and a wrong password, in that order.
 */
package com.prividor.tc.ui

import android.widget.EditText
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J04PasswordLoginTest {

    @Test
    fun studentAndStaffLogInAtTheirSchool() {
        AppTest.loginWithPassword("2024001", student = true)
        assertEquals(1, SPUtil.getUserType())
        assertEquals("2024001", SPUtil.getUserCode())
        assertEquals("阳光体育大学", SPUtil.getTenantName())

        AppTest.loginWithPassword("T1001", student = false)
        assertEquals(2, SPUtil.getUserType())
    }

    @Test
    fun missingFieldsAndAWrongPasswordAreRefused() {
        // No login happens here; the school name is saved directly before the screen is built.
        AppTest.useStandIn()
        SPUtil.saveTenantName("阳光体育大学")
        val login = Robolectric.buildActivity(TCLoginActivity::class.java).setup().get()
        val button = login.findViewById<android.view.View>(R.id.btn_login)

        button.performClick()
        assertEquals("请输入学号！", AppTest.latestToast())
        login.findViewById<EditText>(R.id.et_student_code).setText("2024001")
        button.performClick()
        assertEquals("请输入密码！", AppTest.latestToast())
        login.findViewById<EditText>(R.id.et_pwd).setText("wrong")
        button.performClick()
        // With both fields filled, the agreement checkbox is checked next.
        assertEquals("协议未勾选！", AppTest.latestToast())
        login.findViewById<android.widget.CheckBox>(R.id.cb_tips).isChecked = true
        button.performClick()
        // A wrong password is refused only after the request, so the test waits for the toast to
        // change and then checks that the screen stays open.
        AppTest.waitUntil("the refusal") { AppTest.latestToast() != "协议未勾选！" }
        assertEquals(false, login.isFinishing)
    }
}
