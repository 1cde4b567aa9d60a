/*
 * Checks the running settings screen. Defaults are voice on and a 0.5 km prompt interval. Changes
 * to keep-screen-on, voice and interval are written to SPUtil and read back by a new instance. The
 * interval label keeps a dot decimal under a locale that writes commas.
 */
package com.prividor.schoolrunning.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J22RunSettingsTest {

    @Test
    fun runnerKeepsTheScreenOnSilencesVoiceAndSetsTheInterval() {
        val set = MyPageSteps.systemSet(AppTest.loginTourist())
        set.findViewById<View>(R.id.rl_permission).performClick()
        val screen = AppTest.follow(set, RunningSetActivity::class.java)
        assertTrue(screen.findViewById<CheckBox>(R.id.cb_play_voice).isChecked)
        assertEquals("0.5公里", screen.findViewById<TextView>(R.id.tv_frequency).text.toString())

        screen.findViewById<CheckBox>(R.id.cb_keep_screen_on).performClick()
        screen.findViewById<CheckBox>(R.id.cb_play_voice).performClick()
        screen.findViewById<View>(R.id.rl_play_voice_frequency).performClick()
        // Wheel position 2 stores 2000, which is shown as "2.0公里": the stored value over 1000 with
        // one decimal.
        MyPageSteps.chooseInWheel(2)

        assertTrue(SPUtil.getKeepScreenOn())
        assertFalse(SPUtil.getPlayVoice())
        assertEquals(2000, SPUtil.getPlayVoiceFrequency())
        // A freshly built screen reads only what was stored, so matching values prove the changes
        // persisted beyond the first screen's views.
        val again = Robolectric.buildActivity(RunningSetActivity::class.java).setup().get()
        assertTrue(again.findViewById<CheckBox>(R.id.cb_keep_screen_on).isChecked)
        assertFalse(again.findViewById<CheckBox>(R.id.cb_play_voice).isChecked)
        assertEquals("2.0公里", again.findViewById<TextView>(R.id.tv_frequency).text.toString())
    }

    @Test
    fun theSettingsOpenOnAPhoneThatWritesDecimalCommas() {
        val locale = Locale.getDefault()
        // Under Locale.GERMANY, default number formatting writes 0.5 as 0,5, yet the label must
        // still read "0.5公里".
        Locale.setDefault(Locale.GERMANY)
        try {
            val screen = Robolectric.buildActivity(RunningSetActivity::class.java).setup().get()
            assertEquals("0.5公里", screen.findViewById<TextView>(R.id.tv_frequency).text.toString())
        } finally {
            // The default locale is restored even on failure so later tests in the same JVM are
            // not affected.
            Locale.setDefault(locale)
        }
    }
}
