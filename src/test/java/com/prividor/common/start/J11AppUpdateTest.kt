/*
 * Tests the in-app update check against versions published to BackendStandIn. publish adds a
 * version above or equal to the installed code, and prompt waits for the update dialog carrying
 * the published notes. checked waits for a version answer when no dialog is expected, and it
 * detects that answer by SPUtil's download URL becoming non-empty, so each test clears that URL
 * before it triggers a second check. Versions are withdrawn after every test so that none leaks
 * into the next.
 */
package com.prividor.common.start

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prividor.schoolrunning.ui.SystemSetActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import com.xuexiang.xupdate.utils.UpdateUtils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class J11AppUpdateTest {
    /**
     * These bytes are served as the new package, and the installer test compares the file it
     * receives with them byte for byte.
     */
    private val apk = "the new package".toByteArray()

    @After
    fun withdraw() = BackendStandIn.withdrawAppVersions()

    private fun publish(newer: Int, status: String) {
        AppTest.useStandIn()
        // The version code is the installed one plus newer, so 1 offers an update and 0 publishes
        // an equal, up-to-date version. The notes string is what prompt matches on.
        BackendStandIn.publishAppVersion(UpdateUtils.getVersionCode(AppTest.context) + newer, "9.9.$newer", status, "修复了若干问题", apk)
    }

    /** The update prompt the app shows, once the check has run. */
    private fun prompt(): AlertDialog {
        // Matches on the message text so that an older dialog still reported by ShadowDialog is
        // not taken for the prompt.
        AppTest.waitUntil("the update prompt") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == "修复了若干问题"
        }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Waits until a check has got its answer (the parser stores the download URL first) and the main looper is idle. */
    private fun checked() {
        AppTest.waitUntil("the version answer") { SPUtil.getDownloadUrl().isNotEmpty() }
        // Lets the main looper run on so that whatever the answer posts has been handled.
        AppTest.advance(100)
    }

    private fun openSettings(home: Activity): SystemSetActivity {
        // The back icon of the title bar is the way into the settings screen from this home.
        home.findViewById<View>(R.id.nv_title).findViewById<View>(R.id.image_bt_back).performClick()
        return AppTest.follow(home, SystemSetActivity::class.java)
    }

    @Test
    fun anOfferedUpdateIsDownloadedAndHandedToTheInstaller() {
        publish(1, "1")
        val home = AppTest.loginWithPassword("2024001", student = true)

        // Accepting starts the download, and the test then waits for an ACTION_VIEW Intent instead
        // of a fixed delay.
        prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.waitUntil("the installer") { shadowOf(home).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }

        val install = shadowOf(home).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The Intent's content URI must read back exactly the published bytes.
        assertArrayEquals(apk, home.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun anIgnoredVersionIsOfferedAgainOnlyByTheManualCheck() {
        publish(1, "1")
        val home = AppTest.loginWithPassword("2024001", student = true)
        // The neutral button ignores this version.
        prompt().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        // Cleared so that checked waits for the next launch's own answer, not the URL stored by
        // the first check.
        SPUtil.saveDownloadUrl("")
        val nextLaunch = org.robolectric.Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        checked()
        // The automatic check on launch shows no dialog for the ignored version, while the
        // settings entry below still prompts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        openSettings(nextLaunch).findViewById<View>(R.id.rl_version).performClick()
        prompt()
    }

    @Test
    fun aForcedUpdateCannotBeSkippedAndAnEqualVersionIsUpToDate() {
        publish(1, "2")
        val home = AppTest.loginWithPassword("2024001", student = true)
        val forced = prompt()
        // With status 2 the prompt cannot be cancelled and hides the neutral button.
        assertFalse(shadowOf(forced).isCancelable)
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        forced.dismiss()

        BackendStandIn.withdrawAppVersions()
        // Publishes at the installed code itself, so the manual check answers with the up-to-date
        // toast.
        publish(0, "1")
        SPUtil.saveDownloadUrl("")
        openSettings(home).findViewById<View>(R.id.rl_version).performClick()
        checked()
        assertEquals("您已更新到最新版本", ShadowToast.getTextOfLatestToast())
    }
}
