/*
 * Robolectric tests for student self-registration. registerScreen reaches the register screen from
 * the student password-login screen, and each test then drives it through AccountSteps helpers and
 * checks toasts. The success test registers a new student number and waits for the screen to
 * finish. It then logs in with the new credentials to show the account works. The refusal test
 * fills the form one field at a time, so each submit runs into the next validation check in turn.
 */
package com.prividor.tc.ui

import android.view.View
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AccountSteps
import com.prividor.testing.AccountSteps.fill
import com.prividor.testing.AccountSteps.tapExpecting
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J05StudentRegisterTest {

    /**
     * Clicks the register link on the student login screen and follows the activity that the click
     * starts.
     */
    private fun registerScreen(): TCRegisterActivity {
        val login = AccountSteps.passwordLoginScreen(student = true)
        login.findViewById<View>(R.id.tv_register).performClick()
        return AppTest.follow(login, TCRegisterActivity::class.java)
    }

    @Test
    fun studentRegistersWithStudentNumberAndCodeWordThenLogsIn() {
        val register = registerScreen()
        fill(register, R.id.et_user to "李四", R.id.et_student_id to "2024002", R.id.et_open_id to "PE2024",
            R.id.et_pwd to "abc123", R.id.et_pwd_again to "abc123")
        AccountSteps.tick(register)
        register.findViewById<View>(R.id.btn_submit).performClick()
        // The screen finishing is the sign that submission succeeded, so the toast is read only
        // after that.
        AppTest.waitUntil("the registration") { register.isFinishing }
        assertEquals("注册成功", AppTest.latestToast())

        AppTest.loginWithPassword("2024002", student = true, password = "abc123")
        // After logging in with the new account, the stored user type is 1 and the stored user
        // code is the student number.
        assertEquals(1, SPUtil.getUserType())
        assertEquals("2024002", SPUtil.getUserCode())
    }

    @Test
    fun missingFieldsAndAWrongCodeWordAreRefused() {
        val register = registerScreen()
        // Each tap happens with one more field filled, so the asserted toasts follow the order of
        // the screen's checks. The code word is wrong on purpose, so the last tap, made after the
        // agreement is ticked, is refused by the code-word check.
        tapExpecting(register, R.id.btn_submit, "请输入学号！")
        fill(register, R.id.et_student_id to "2024002")
        tapExpecting(register, R.id.btn_submit, "请输入口令！")
        fill(register, R.id.et_open_id to "WRONG")
        tapExpecting(register, R.id.btn_submit, "请输入密码！")
        fill(register, R.id.et_pwd to "abc123")
        tapExpecting(register, R.id.btn_submit, "请输入确认密码！")
        fill(register, R.id.et_pwd_again to "abc124")
        tapExpecting(register, R.id.btn_submit, "密码和确认密码不一致！")
        fill(register, R.id.et_pwd_again to "abc123")
        tapExpecting(register, R.id.btn_submit, "协议未勾选！")
        AccountSteps.tick(register)
        tapExpecting(register, R.id.btn_submit, "口令不正确")
    }
}
