/*
 * Robolectric tests of launching the app with saved credentials. returningTourist logs a tourist
 * in, waits for the phone to be stored, marks consent as given and returns the token, so each test
 * can detect a new login by a changed token. The tests cover a silent login that loads modules and
 * opens ModuleActivity, a token near expiry that ModuleActivity renews, and a wrong saved password
 * that falls back to the tourist login with the old token kept.
 */
package com.prividor.common.start

import com.prividor.common.global.APP
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J02SplashAutoLoginTest {

    /** A tourist who registered on this phone (consent given, phone and password saved) starts the app again. */
    private fun returningTourist(): String {
        AppTest.loginTourist("13900000079")
        AppTest.waitUntil("the profile") { SPUtil.getPhone().isNotEmpty() }
        SPUtil.saveShowYSZC(true)
        return SPUtil.getToken()
    }

    @Test
    fun savedCredentialsLogInSilentlyAndOpenTheModuleHome() {
        val oldToken = returningTourist()
        // The module list is set to null so the any check below can pass only once the silent
        // login has loaded it again.
        APP.setModuleInfoList(null)

        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        AppTest.waitUntil("the silent login") { SPUtil.getToken() != oldToken }
        AppTest.advance(3000)

        assertEquals("1", SPUtil.getTenantId())
        assertTrue(APP.getModuleInfoList().any { it.code == "run" })
        val home = AppTest.follow(start, ModuleActivity::class.java)
        assertTrue(start.isFinishing && !home.isFinishing)
    }

    @Test
    fun aTokenAboutToExpireIsRenewedByLoggingInAgain() {
        val oldToken = returningTourist()
        SPUtil.saveExpiresTime(System.currentTimeMillis() + 60_000)

        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        // The expiry starts 60,000 ms ahead, and the wait passes only once it is more than 15 × 60
        // × 1000 = 900,000 ms ahead.
        AppTest.waitUntil("the re-login") { SPUtil.getExpiresTime() - System.currentTimeMillis() > 15 * 60 * 1000 }

        assertNotEquals(oldToken, SPUtil.getToken())
    }

    @Test
    fun withoutAWorkingSavedPasswordTheTouristLoginOpens() {
        val oldToken = returningTourist()
        SPUtil.saveUserPwd("wrong-password")
        SPUtil.saveTenantId("")

        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        AppTest.waitUntil("the tenant lookup") { SPUtil.getTenantId() == "1" }
        val end = System.currentTimeMillis() + 1000
        AppTest.waitUntil("the refused login") { System.currentTimeMillis() > end }
        AppTest.advance(3000)

        AppTest.follow(start, LoginTouristCrmActivity::class.java)
        assertEquals(oldToken, SPUtil.getToken())
    }
}
