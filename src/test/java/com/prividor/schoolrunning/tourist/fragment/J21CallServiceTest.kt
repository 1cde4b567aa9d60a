/*
 * Opens the My tab as a tourist, taps the "联系我们" service entry and checks that the dialer is
 * launched with the customer service number.
 */
package com.prividor.schoolrunning.tourist.fragment

import android.Manifest
import android.content.Intent
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J21CallServiceTest {

    @Test
    fun touristDialsCustomerServiceFromTheMyPage() {
        val main = MyPageSteps.openMyTab(AppTest.loginTourist())
        shadowOf(main.application).grantPermissions(Manifest.permission.CALL_PHONE)
        MyPageSteps.tapService(main, "联系我们")

        // Robolectric records each started intent; nextStartedActivity takes the most recent one,
        // and ACTION_DIAL only opens the dialer with the number filled in rather than placing the
        // call.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-000-0000", dial.dataString)
    }
}
