/*
 * Exercises the phone and password login screen, which is built directly with Robolectric. A
 * correct login with remember-password stores tourist type 3, the nickname and the password, then
 * continues through the module home into the run module, where the run totals load. The failure
 * test walks the validation checks in order (phone, password, agreement, credentials), confirms
 * that a rejected login leaves the token empty, and follows the forgot-password link.
 */
package com.prividor.schoolrunning.ui

import android.view.View
import android.widget.TextView
import com.prividor.common.start.ModuleActivity
import com.prividor.schoolrunning.tourist.fragment.TouristRunningFragment
import com.prividor.schoolrunning.ui.userInfo.ForgetPasswordActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AccountSteps
import com.prividor.testing.AccountSteps.fill
import com.prividor.testing.AccountSteps.tapExpecting
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** LoginActivity has no caller in the app (jobs.md: UNREACHED); the manifest registers it and it is started by an Intent. */
@RunWith(RobolectricTestRunner::class)
class J08PhonePasswordLoginTest {

    private fun loginScreen(): LoginActivity {
        AppTest.useStandIn()
        // setup() drives create, start and resume, so the views can be found and clicked right
        // away.
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @Test
    fun touristLogsInWithPhoneAndRememberedPassword() {
        val login = loginScreen()
        fill(login, R.id.et_phone to "13800000003", R.id.et_pwd to "123456")
        // Ticking remember-password is what makes getUserPwd return the entered password
        // afterwards; the following tick with no id ticks the agreement box.
        AccountSteps.tick(login, R.id.cb_remember_password)
        AccountSteps.tick(login)
        login.findViewById<View>(R.id.btn_login).performClick()
        // The login screen finishes itself only after a successful sign-in.
        AppTest.waitUntil("the module home") { login.isFinishing }

        assertEquals(3, SPUtil.getUserType())
        assertEquals("游客小明", SPUtil.getNickName())
        assertEquals("123456", SPUtil.getUserPwd())
        val home = AppTest.follow(login, ModuleActivity::class.java)
        // Reaching run totals that parse as a number shows that the session from this login works
        // against the run module.
        TouristSteps.tapModule(home, "run")
        val run = AppTest.follow(home, MainActivity::class.java)
        run.findViewById<View>(R.id.ll_running).performClick()
        val count = TouristSteps.fragment<TouristRunningFragment>(run).requireView().findViewById<TextView>(R.id.tv_all_run_count)
        AppTest.waitUntil("the run totals") { count.text.toString().toIntOrNull() != null }
    }

    @Test
    fun badInputAndAWrongPasswordAreRefusedAndTheLinksOpen() {
        val login = loginScreen()
        tapExpecting(login, R.id.btn_login, "请输入正确的手机号！")
        fill(login, R.id.et_phone to "13800000003")
        tapExpecting(login, R.id.btn_login, "请输入密码！")
        fill(login, R.id.et_pwd to "wrong1")
        tapExpecting(login, R.id.btn_login, "协议未勾选！")
        AccountSteps.tick(login)
        // Only with every local check passing does the wrong password reach the credential check
        // and get refused.
        tapExpecting(login, R.id.btn_login, "账号或密码不正确")
        // A refused login must not leave a token behind.
        assertEquals("", SPUtil.getToken())

        login.findViewById<View>(R.id.tv_forget_pwd).performClick()
        AppTest.follow(login, ForgetPasswordActivity::class.java)
    }
}
