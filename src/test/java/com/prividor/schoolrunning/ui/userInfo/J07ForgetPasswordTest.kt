/*
 * Drives the forgotten-password screen, reached from the staff password login, through a full
 * reset and through its validation messages. resetScreen opens the screen from a fresh login
 * screen by tapping the forget-password link. sendCode fills the phone field, requests a code and
 * returns it once BackendStandIn holds a code for that phone and the send button is disabled by
 * its countdown. Both tests begin with resetScreen, and the second calls sendCode only after
 * checking the empty-phone refusal.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.view.View
import android.widget.TextView
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AccountSteps
import com.prividor.testing.AccountSteps.fill
import com.prividor.testing.AccountSteps.tapExpecting
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J07ForgetPasswordTest {

    private fun resetScreen(): ForgetPasswordActivity {
        val login = AccountSteps.passwordLoginScreen(student = false)
        login.findViewById<View>(R.id.tv_forget_pwd).performClick()
        return AppTest.follow(login, ForgetPasswordActivity::class.java)
    }

    /**
     * The code is read only after the first wait has seen it, so the final !! cannot meet null.
     * The second wait makes sure the countdown has started before the caller looks at the button.
     */
    private fun sendCode(screen: ForgetPasswordActivity, phone: String): String {
        fill(screen, R.id.et_phone to phone)
        screen.findViewById<View>(R.id.btn_get_code).performClick()
        AppTest.waitUntil("the SMS code") { BackendStandIn.smsCode(phone) != null }
        AppTest.waitUntil("the countdown") { !screen.findViewById<View>(R.id.btn_get_code).isEnabled }
        return BackendStandIn.smsCode(phone)!!
    }

    @Test
    fun staffMemberResetsThePasswordWithTheSmsCodeAndLogsInWithIt() {
        val reset = resetScreen()
        val code = sendCode(reset, "13800000002")
        fill(reset, R.id.et_sms_code to code, R.id.et_pwd_new to "newpass1", R.id.et_pwd_again to "newpass1")
        reset.findViewById<View>(R.id.btn_submit).performClick()
        // The activity finishing is the success signal, so the toast is checked only after it.
        AppTest.waitUntil("the reset") { reset.isFinishing }
        assertEquals("密码重置成功", AppTest.latestToast())

        // Logging in with newpass1 proves the reset reached the account behind 13800000002. User
        // type 2 is the value J04PasswordLoginTest asserts for a staff login.
        AppTest.loginWithPassword("T1001", student = false, password = "newpass1")
        assertEquals(2, SPUtil.getUserType())
    }

    @Test
    fun badInputAndAWrongCodeAreRefused() {
        val reset = resetScreen()
        // The phone field is still empty here, so the phone message appears and no code is sent.
        tapExpecting(reset, R.id.btn_get_code, "请输入正确的手机号")
        val code = sendCode(reset, "13800000002")
        // After a send, the button text is "重新发送(" followed by the remaining seconds. Only the
        // first five characters are compared, so the countdown value does not matter.
        assertEquals("重新发送(", reset.findViewById<TextView>(R.id.btn_get_code).text.substring(0, 5))
        fill(reset, R.id.et_sms_code to "123")
        tapExpecting(reset, R.id.btn_submit, "请输入正确的验证码")
        // Picks a six-digit code that cannot be the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        fill(reset, R.id.et_sms_code to (if (code == "000000") "111111" else "000000"))
        // A six-digit code passes the format check, so the next refusal is for the empty password.
        tapExpecting(reset, R.id.btn_submit, "请输入密码")
        fill(reset, R.id.et_pwd_new to "newpass1", R.id.et_pwd_again to "newpass2")
        tapExpecting(reset, R.id.btn_submit, "两次输入密码不相等")
        fill(reset, R.id.et_pwd_again to "newpass1")
        // The wrong code is refused with this message only after every format and password check
        // has passed.
        tapExpecting(reset, R.id.btn_submit, "验证码不正确或已过期")
        // Sixty seconds end the countdown, so the send button is enabled again while the screen
        // stays open after all the refusals.
        AppTest.advance(60_000)
        assertFalse(reset.isFinishing)
        assertEquals(true, reset.findViewById<View>(R.id.btn_get_code).isEnabled)
    }
}
