/*
 * Robolectric tests of the consent dialog that StartActivity shows on launch. Agreeing stores
 * consent through SPUtil and leads on to the tourist login; refusing finishes the start screen and
 * leaves consent unset.
 */
package com.prividor.common.start

import android.widget.TextView
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J01ConsentTest {

    @Test
    fun agreeingSavesConsentAndGoesOnToLogin() {
        AppTest.useStandIn()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<TextView>(R.id.tv_agree).performClick()

        assertTrue(SPUtil.getShowYSZC())
        // Consent is checked straight after the click, but the next screen is checked only once
        // 3000 ms of clock have been advanced.
        AppTest.advance(3000)
        assertEquals(LoginTouristCrmActivity::class.java.name, AppTest.nextStarted(start))
    }

    @Test
    fun refusingClosesTheAppWithoutConsent() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_refuse).performClick()

        assertTrue(start.isFinishing)
        assertFalse(SPUtil.getShowYSZC())
    }
}
