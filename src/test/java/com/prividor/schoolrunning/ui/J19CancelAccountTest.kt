/*
 * Has a tourist cancel their account from system settings and checks that their member row exists
 * before and is gone after, that the tourist login screen is started and that user type is reset
 * to 0.
 */
package com.prividor.schoolrunning.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prividor.common.start.LoginTouristCrmActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J19CancelAccountTest {

    @Test
    fun touristCancelsTheAccountAndItIsDeleted() {
        // A phone number used only by this test makes the member row it finds belong to this
        // account.
        val phone = "13900001901"
        val set = MyPageSteps.systemSet(AppTest.loginTourist(phone))
        assertNotNull(MyPageSteps.row("members", "mobile", phone))

        // The header's right-hand text starts cancellation, which acts only after the
        // confirmation's positive button.
        set.findViewById<View>(R.id.tv_right).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        AppTest.waitUntil("the login screen") { set.isFinishing }
        assertEquals(LoginTouristCrmActivity::class.java.name, AppTest.nextStarted(set))
        assertNull(MyPageSteps.row("members", "mobile", phone))
        assertEquals(0, SPUtil.getUserType())
    }
}
