/*
 * Has a student open the agreement, privacy policy and about-us pages from system settings. The
 * first two share BaseUrlActivity, so a loop checks the title, the loaded URL taken from string
 * resources and the mixed-content setting. The about-us text loads asynchronously and must mention
 * the platform name.
 */
package com.prividor.schoolrunning.ui

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.prividor.common.base.BaseUrlActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J16AgreementAndAboutTest {

    @Test
    fun studentReadsAgreementPrivacyPolicyAndAboutUs() {
        val home = AppTest.loginWithPassword("2024001", student = true)
        // The school name arrives with the profile after login; waiting keeps the university label
        // from being read while still empty.
        AppTest.waitUntil("the profile") { SPUtil.getSchoolName().isNotEmpty() }
        val set = MyPageSteps.systemSet(home)
        assertEquals("阳光体育大学", set.findViewById<TextView>(R.id.tv_university).text.toString())

        // Each triple holds the row to tap, the expected page title and the string resource
        // holding the URL that page must load.
        for ((row, title, url) in listOf(Triple(R.id.rl_agreement, "用户协议", R.string.url_usage), Triple(R.id.rl_privacy, "隐私政策", R.string.url_policy))) {
            set.findViewById<View>(row).performClick()
            val page = AppTest.follow(set, BaseUrlActivity::class.java)
            assertEquals(title, page.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals(set.getString(url), shadowOf(page.findViewById<WebView>(R.id.sView_url)).lastLoadedUrl)
            // MIXED_CONTENT_NEVER_ALLOW stops a secure page from loading insecure subresources.
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.findViewById<WebView>(R.id.sView_url).settings.mixedContentMode)
        }

        set.findViewById<View>(R.id.rl_about_us).performClick()
        val about = AppTest.follow(set, DocumentActivity::class.java)
        assertEquals("关于我们", about.findViewById<TextView>(R.id.tv_title).text.toString())
        val content = about.findViewById<TextView>(R.id.tv_content)
        // The about-us text is fetched after the page opens, so the test waits for it.
        AppTest.waitUntil("the about-us text") { content.text.isNotEmpty() }
        assertTrue(content.text.contains("校园运动平台"))
    }
}
