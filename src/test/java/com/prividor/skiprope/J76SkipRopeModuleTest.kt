/*
 * Checks that the skiprope module opens its web page at the base URL stored for it. The page asks
 * the app for a login through the PriviDorAndroid bridge. The login handed over carries the module
 * token, the user id and user type 1 of the student.
 */
package com.prividor.skiprope

import com.google.gson.Gson
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J76SkipRopeModuleTest {

    @Test
    fun skipRopeOpensItsH5PageAndHandsItTheLogin() {
        val modules = AppTest.loginWithPassword("2024001", student = true)
        TouristSteps.tapModule(modules, "skiprope")
        val skipping = AppTest.follow(modules, SkippingActivity::class.java)
        val web = skipping.binding.sViewUrl
        val page = shadowOf(web).lastLoadedUrl
        // The WebView's last loaded URL must be the stored H5 base URL for "skiprope".
        assertEquals(SPUtil.getH5BaseUrl("skiprope"), page)
        // The page source calls the bridge by the same name the WebView registers it under.
        assertTrue(TouristSteps.h5Get(page).contains("PriviDorAndroid.getToken"))

        val bridge = shadowOf(web).getJavascriptInterface("PriviDorAndroid") as com.prividor.teaching.EduActivity.OnWebListener
        // getToken is invoked through TouristSteps.handedLogin, and the JSON it hands over is
        // parsed into SkippingLogin.
        val login = Gson().fromJson(TouristSteps.handedLogin(web) { bridge.getToken("") }, SkippingLogin::class.java)
        assertEquals(SPUtil.getModuleToken("skiprope"), login.accessToken)
        assertTrue(login.accessToken.isNotEmpty())
        assertEquals(SPUtil.getUserId(), login.userId)
        // User type 1 matches the student login above.
        assertEquals(1, login.userType)
    }
}
