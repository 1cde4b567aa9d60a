/*
 * Walks the permission guide reached through system settings and running settings. The guide lists
 * three entries. The overlay button starts the overlay settings for a result, and the label turns
 * to permission_on once the shadowed state allows overlays. The battery label is also refreshed
 * from PowerManager after a result. The background-run entry asks for confirmation before opening
 * the app details settings.
 */
package com.prividor.schoolrunning.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class J23PermissionGuideTest {

    @Test
    fun runnerAllowsOverlayAndBatteryAndOpensTheAutoStartSettings() {
        val set = MyPageSteps.systemSet(AppTest.loginTourist())
        set.findViewById<View>(R.id.rl_permission).performClick()
        val runSet = AppTest.follow(set, RunningSetActivity::class.java)
        runSet.findViewById<View>(R.id.rl_permission).performClick()
        val guide = AppTest.follow(runSet, PermissionSetActivity::class.java)
        assertEquals(3, guide.findViewById<RecyclerView>(R.id.rv_guide).adapter!!.itemCount)

        val overlay = guide.findViewById<TextView>(R.id.tv_permission_overlay_set)
        overlay.performClick()
        val overlayScreen = shadowOf(guide).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlayScreen.intent.action)
        assertEquals(131, overlayScreen.requestCode)
        // The state changes before the result is delivered, so the refresh that runs on the result
        // sees the permission as granted.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(guide).receiveResult(overlayScreen.intent, Activity.RESULT_OK, null)
        assertEquals(guide.getString(R.string.permission_on), overlay.text.toString())

        val battery = guide.findViewById<TextView>(R.id.tv_permission_battery_optimization)
        battery.performClick()
        val batteryScreen = shadowOf(guide).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, batteryScreen.intent.action)
        shadowOf(guide.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(guide.packageName, true)
        // The result is RESULT_CANCELED yet the label still turns on, so the guide checks
        // PowerManager rather than the result code.
        shadowOf(guide).receiveResult(batteryScreen.intent, Activity.RESULT_CANCELED, null)
        assertEquals(guide.getString(R.string.permission_on), battery.text.toString())

        guide.findViewById<View>(R.id.tv_permission_background_run).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peekNextStartedActivity does not take the intent from the queue, so the following
        // nextStartedActivity still gets it.
        AppTest.waitUntil("the auto-start settings") { shadowOf(guide).peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(guide).nextStartedActivity.action)
    }
}
