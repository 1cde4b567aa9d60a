/*
 * Drives the tourist SMS login screen under Robolectric. One test lets AppTest.loginTourist
 * register and log in a new phone, then checks what SPUtil, APP and the members rows of
 * BackendStandIn hold. The other taps login with one more field filled each time and reads the
 * toast the screen shows.
 */
package com.prividor.common.start

import android.widget.EditText
import com.google.gson.JsonParser
import com.prividor.common.global.APP
import com.prividor.standin.BackendStandIn
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J03TouristSmsLoginTest {

    @Test
    fun newPhoneWithItsSmsCodeIsRegisteredAsTouristAndLoggedIn() {
        // home is the screen the login lands on, and the last assertion requires it to still be
        // running.
        val home = AppTest.loginTourist("13900000077")

        assertEquals(3, SPUtil.getUserType())
        assertTrue(SPUtil.getToken().isNotEmpty())
        assertTrue(APP.getModuleInfoList().any { it.code == "run" })
        assertTrue(!home.isFinishing)
        // Finds the members row created for this phone, and first throws if the registration wrote
        // none.
        val account = BackendStandIn.rows("members").map { JsonParser.parseString(it).asJsonObject }.first { it.get("mobile").asString == "13900000077" }
        // The stored password must be the backend row's own _password and not the literal 123456.
        assertNotEquals("123456", SPUtil.getUserPwd())
        assertEquals(SPUtil.getUserPwd(), account.get("_password").asString)
    }

    @Test
    fun badInputGetsTheScreensOwnMessages() {
        AppTest.useStandIn()
        val login = Robolectric.buildActivity(LoginTouristCrmActivity::class.java).setup().get()
        val phone = login.findViewById<EditText>(R.id.et_phone)
        val loginButton = login.findViewById<android.view.View>(R.id.btn_login)

        // Each click has one more input filled than the last, so each toast names the next check
        // the screen makes: a 5-digit phone first, then a missing SMS code, then the unticked
        // agreement.
        phone.setText("12345")
        loginButton.performClick()
        assertEquals("请输入正确的手机号！", AppTest.latestToast())

        phone.setText("13900000078")
        loginButton.performClick()
        assertEquals("请输入验证码！", AppTest.latestToast())

        login.findViewById<EditText>(R.id.et_sms_code).setText("000000")
        loginButton.performClick()
        assertEquals("协议未勾选！", AppTest.latestToast())
    }
}
