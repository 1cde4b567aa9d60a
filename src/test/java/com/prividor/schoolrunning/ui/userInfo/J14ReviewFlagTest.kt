/*
 * Checks that the registration-review checkbox on a staff member's personal settings screen writes
 * its flag both to SPUtil and to the "admins" row for T1001. Each tap is followed by a wait for
 * the local flag, then the toast and the database value are checked.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.widget.CheckBox
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J14ReviewFlagTest {

    @Test
    fun teacherSwitchesRegistrationReviewOffAndOnAgain() {
        val home = AppTest.loginWithPassword("T1001", student = false)
        // Waits for the profile with flag 1, so the box is known to start checked.
        AppTest.waitUntil("the staff profile") { SPUtil.getReviewFlag() == 1 }
        val main = MyPageSteps.openMyTab(home)
        MyPageSteps.tapService(main, "个人设置")
        val info = AppTest.follow(main, UserInfoActivity::class.java)
        val box = info.findViewById<CheckBox>(R.id.cb_review_register)
        assertTrue(box.isChecked)

        // Two taps set the flag to 0 and then to 1, leaving the account as it started.
        for (flag in listOf(0, 1)) {
            box.performClick()
            AppTest.waitUntil("the flag $flag saved") { SPUtil.getReviewFlag() == flag }
            assertEquals("更新成功", AppTest.latestToast())
            assertEquals(flag, MyPageSteps.row("admins", "username", "T1001")!!.get("reviewFlag").asInt)
        }
    }
}
