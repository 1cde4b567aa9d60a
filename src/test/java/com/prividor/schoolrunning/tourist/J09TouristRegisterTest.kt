/*
 * Runs the tourist registration screen, which is reached from LoginActivity's register link.
 * registerScreen opens that path, and sendCode asks BackendStandIn for an SMS code and waits until
 * the code exists and the send button is disabled. AccountSteps fills fields, ticks the agreement
 * and checks toasts. One test registers and then logs in with the new account, and the other walks
 * the screen's checks in order.
 */
package com.prividor.schoolrunning.tourist

import android.view.View
import com.prividor.schoolrunning.ui.LoginActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AccountSteps
import com.prividor.testing.AccountSteps.fill
import com.prividor.testing.AccountSteps.tapExpecting
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Only the unreached LoginActivity (started by an Intent, see J08) opens this screen, through 注册. */
@RunWith(RobolectricTestRunner::class)
class J09TouristRegisterTest {

    private fun registerScreen(): Pair<LoginActivity, RegisterTouristActivity> {
        AppTest.useStandIn()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_register).performClick()
        // Returns both screens because the success test logs in on the same LoginActivity after
        // registration closes.
        return login to AppTest.follow(login, RegisterTouristActivity::class.java)
    }

    private fun sendCode(register: RegisterTouristActivity, phone: String): String {
        fill(register, R.id.et_phone to phone)
        register.findViewById<View>(R.id.btn_get_code).performClick()
        // The code is read from BackendStandIn, not from the screen, and the second wait makes
        // sure the screen has started its countdown before the test goes on.
        AppTest.waitUntil("the SMS code") { BackendStandIn.smsCode(phone) != null }
        AppTest.waitUntil("the countdown") { !register.findViewById<View>(R.id.btn_get_code).isEnabled }
        return BackendStandIn.smsCode(phone)!!
    }

    @Test
    fun touristRegistersWithSmsCodeSexAndWeightThenLogsIn() {
        val (login, register) = registerScreen()
        val code = sendCode(register, "13900000091")
        fill(register, R.id.et_sms_code to code, R.id.et_user to "小红", R.id.et_pwd to "abc123",
            R.id.et_pwd_again to "abc123", R.id.et_weight to "50.5")
        // Female is stored as sex 2, which the login below reads back.
        register.findViewById<View>(R.id.rb_female).performClick()
        AccountSteps.tick(register)
        register.findViewById<View>(R.id.btn_submit).performClick()
        // The register screen closes itself on success, and that is what this wait detects.
        AppTest.waitUntil("the registration") { register.isFinishing }
        assertEquals("注册成功", AppTest.latestToast())

        fill(login, R.id.et_phone to "13900000091", R.id.et_pwd to "abc123")
        AccountSteps.tick(login)
        login.findViewById<View>(R.id.btn_login).performClick()
        AppTest.waitUntil("the login") { login.isFinishing }
        assertEquals(3, SPUtil.getUserType())
        assertEquals(2, SPUtil.getUserSex())
        assertEquals("小红", SPUtil.getNickName())
    }

    @Test
    fun badInputAndAWrongSmsCodeAreRefused() {
        val (_, register) = registerScreen()
        // Each tap gets the message of the first check still failing, so the steps follow the
        // screen's order of checks: phone, SMS code, nickname, matching passwords, agreement, and
        // then the backend's refusal of the code.
        tapExpecting(register, R.id.btn_get_code, "请输入正确的手机号")
        tapExpecting(register, R.id.btn_submit, "请输入正确的手机号！")
        val code = sendCode(register, "13900000092")
        tapExpecting(register, R.id.btn_submit, "请输入验证码！")
        // Picks a code that differs from the one sent, 111111 if the sent code is 000000 and
        // 000000 otherwise, so the last step is always refused.
        fill(register, R.id.et_sms_code to (if (code == "000000") "111111" else "000000"))
        tapExpecting(register, R.id.btn_submit, "请输入昵称！")
        fill(register, R.id.et_user to "小红", R.id.et_pwd to "abc123", R.id.et_pwd_again to "abc124")
        tapExpecting(register, R.id.btn_submit, "密码和确认密码不一致！")
        fill(register, R.id.et_pwd_again to "abc123")
        tapExpecting(register, R.id.btn_submit, "协议未勾选！")
        AccountSteps.tick(register)
        tapExpecting(register, R.id.btn_submit, "验证码不正确或已过期")
    }
}
