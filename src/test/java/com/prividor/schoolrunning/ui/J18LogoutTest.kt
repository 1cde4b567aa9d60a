/*
 * Covers logging out from system settings: tapping the button and confirming the AlertDialog. A
 * tourist is sent to LoginTouristCrmActivity with user type, token and run-module token cleared,
 * and the old token is then rejected by the server. Staff are sent to TCLoginActivity instead.
 */
package com.prividor.schoolrunning.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prividor.common.start.LoginTouristCrmActivity
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.ui.TCLoginActivity
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J18LogoutTest {

    /**
     * Logging out needs two steps: the button opens a confirmation, and only its positive button
     * acts.
     */
    private fun logOut(set: SystemSetActivity) {
        set.findViewById<View>(R.id.btn_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun touristLogsOutAndTheSessionEnds() {
        val home = AppTest.loginTourist()
        // The token is saved before logout so the test can later check that the server no longer
        // accepts it.
        val token = SPUtil.getToken()
        val set = MyPageSteps.systemSet(home)
        logOut(set)

        // For a tourist both the home and settings screens close.
        AppTest.waitUntil("the login screen") { home.isFinishing && set.isFinishing }
        assertEquals(LoginTouristCrmActivity::class.java.name, AppTest.nextStarted(set))
        assertEquals(0, SPUtil.getUserType())
        assertEquals("", SPUtil.getToken())
        assertEquals("", SPUtil.getModuleToken(HttpUrlManager.MODULE_RUN_CODE))
        // A plain OkHttp call outside the app sends the old token as a Bearer header with
        // tenant-id 1, and the response body must carry code 401.
        val profile = Request.Builder().url(HttpUrlManager.HOST_URL_CRM + "/app-api/member/user/get")
            .header("Authorization", "Bearer $token").header("tenant-id", "1").build()
        assertTrue(OkHttpClient().newCall(profile).execute().body!!.string().contains("\"code\":401"))
    }

    @Test
    fun staffGoBackToThePasswordLogin() {
        val set = MyPageSteps.systemSet(AppTest.loginWithPassword("T1001", student = false))
        logOut(set)
        // For staff only the settings screen is waited on before checking which login screen was
        // started.
        AppTest.waitUntil("the login screen") { set.isFinishing }
        assertEquals(TCLoginActivity::class.java.name, AppTest.nextStarted(set))
    }
}
