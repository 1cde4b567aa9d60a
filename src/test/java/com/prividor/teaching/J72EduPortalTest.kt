package com.prividor.teaching

import android.content.Intent
import android.webkit.WebSettings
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
class J72EduPortalTest {

    /** A student opens the 教学 module's portal from the module home. */
    private fun openPortal(): EduActivity {
        val modules = AppTest.loginWithPassword("2024001", student = true)
        // The module with code edu is tapped on the module home; follow then fails unless
        // EduActivity is what that tap started.
        TouristSteps.tapModule(modules, "edu")
        return AppTest.follow(modules, EduActivity::class.java)
    }

    @Test
    fun portalLoadsTheModulesH5PageAndHandsItAWorkingLogin() {
        val edu = openPortal()
        val web = edu.binding.sViewUrl
        val page = shadowOf(web).lastLoadedUrl
        assertEquals(SPUtil.getH5BaseUrl("edu"), page)
        assertTrue(TouristSteps.h5Get(page).contains("PriviDorAndroid.getToken"))

        // The bridge is read back from the WebView's registered JavaScript interfaces, so its
        // methods can be called as the page would call them.
        val bridge = shadowOf(web).getJavascriptInterface("PriviDorAndroid") as EduActivity.OnWebListener
        val login = Gson().fromJson(TouristSteps.handedLogin(web) { bridge.getToken("") }, EduLogin::class.java)
        // The handed token must equal the one stored for edu, and that token with the tenant id
        // must fetch the seeded area page from apiBaseUrl.
        assertEquals(SPUtil.getModuleToken("edu"), login.accessToken)
        assertEquals("阳光体育大学", login.tenantName)
        val areas = TouristSteps.h5Get(login.apiBaseUrl + "/teach/area/page?pageNo=1&pageSize=10", login.accessToken, login.tenantId)
        assertTrue(areas, areas.contains("篮球场"))

        bridge.showToast("你好")
        assertEquals("Hello from JavaScript:你好", AppTest.latestToast())
    }

    @Test
    fun thePortalKeepsOtherSitesAndPlainHttpContentAwayFromItsBridge() {
        val edu = openPortal()
        val web = edu.binding.sViewUrl
        val page = shadowOf(web).lastLoadedUrl
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)

        val client = shadowOf(web).webViewClient
        // A URL that differs from the loaded page only by its fragment is loaded in place, so
        // lastLoadedUrl changes; the foreign host below leaves it unchanged and is sent to an
        // outside viewer instead.
        client.shouldOverrideUrlLoading(web, "$page#/course")
        assertEquals("$page#/course", shadowOf(web).lastLoadedUrl)
        client.shouldOverrideUrlLoading(web, "https://example.org/ad")
        assertEquals("$page#/course", shadowOf(web).lastLoadedUrl)
        val opened = shadowOf(edu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/ad", opened.dataString)
    }
}
