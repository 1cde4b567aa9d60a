/*
 * Covers the password-change screen. A tourist changes the password first with the old one and
 * then through an SMS code, and a student's bad inputs are refused. A staff member changes the
 * password and changes it back. openFrom reaches the screen from 系统设置 through its hidden row. The
 * type extension fills several EditTexts by id, so each test fills the form and then taps the
 * matching commit button.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.prividor.schoolrunning.ui.SystemSetActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.standin.BackendStandIn
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J15ChangePasswordTest {

    /**
     * Sets each (view id, text) pair in order; no click is performed.
     */
    private fun Activity.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    /** The 修改密码 row of 系统设置 is hidden (GONE); its listener still opens the screen. */
    private fun openFrom(set: SystemSetActivity): EditPassWordActivity {
        val row = set.findViewById<View>(R.id.rl_edit_password)
        assertEquals(View.GONE, row.visibility)
        row.performClick()
        return AppTest.follow(set, EditPassWordActivity::class.java)
    }

    @Test
    fun touristChangesPasswordWithTheOldOneThenWithAnSmsCode() {
        val phone = "13900001501"
        val set = MyPageSteps.systemSet(AppTest.loginTourist(phone))
        // The wait makes sure the profile is stored before SPUtil.getUserPwd is read as the old
        // password.
        AppTest.waitUntil("the profile") { SPUtil.getPhone() == phone }

        val byOld = openFrom(set)
        byOld.type(R.id.et_pwd to SPUtil.getUserPwd(), R.id.et_new_pwd to "abc123", R.id.et_pwd_again to "abc123")
        byOld.findViewById<View>(R.id.tv_password_commit).performClick()
        AppTest.waitUntil("the change") { byOld.isFinishing }
        // The "_password" column of the tourist's "members" row holds the new password.
        assertEquals("abc123", MyPageSteps.row("members", "mobile", phone)!!.get("_password").asString)

        // A second screen is opened from the same settings screen after the first has finished.
        val bySms = openFrom(set)
        // Switches the screen to SMS mode; the code request and the commit below use that mode's
        // fields.
        bySms.findViewById<View>(R.id.tv_change_verification).performClick()
        bySms.findViewById<View>(R.id.tv_get_sms_code).performClick()
        AppTest.waitUntil("the SMS code") { BackendStandIn.smsCode(phone) != null }
        bySms.type(R.id.et_sms_code to BackendStandIn.smsCode(phone)!!, R.id.et_pwd_new_phone to "xyz789", R.id.et_pwd_again_phone to "xyz789")
        bySms.findViewById<View>(R.id.tv_phone_commit).performClick()
        AppTest.waitUntil("the reset") { bySms.isFinishing }
        assertEquals("密码修改成功", AppTest.latestToast())
        assertEquals("xyz789", MyPageSteps.row("members", "mobile", phone)!!.get("_password").asString)
    }

    @Test
    fun badInputAndAWrongOldPasswordAreRefused() {
        AppTest.loginWithPassword("2024001", student = true)
        val screen = Robolectric.buildActivity(EditPassWordActivity::class.java).setup().get()
        val commit = screen.findViewById<View>(R.id.tv_password_commit)
        // For a student the switch to SMS mode is GONE.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_change_verification).visibility)

        // All fields are empty, so the first refusal is the missing password.
        commit.performClick()
        assertEquals("请输入密码", AppTest.latestToast())
        screen.type(R.id.et_pwd to "654321", R.id.et_new_pwd to "abc123", R.id.et_pwd_again to "abc124")
        commit.performClick()
        assertEquals("两次输入密码不相等", AppTest.latestToast())
        screen.type(R.id.et_pwd_again to "abc123")
        commit.performClick()
        // "654321" passes the local checks and is refused by the server, so the test waits for the
        // toast instead of reading it at once.
        AppTest.waitUntil("the refusal") { AppTest.latestToast() == "旧密码不正确" }
        // The SMS commit still validates locally while its mode is hidden. An empty code is
        // refused, and the screen stays open through all refusals.
        screen.findViewById<View>(R.id.tv_phone_commit).performClick()
        assertEquals("请输入正确的验证码", AppTest.latestToast())
        assertEquals(false, screen.isFinishing)
    }

    @Test
    fun staffChangeTheirPasswordOnTheStaffSide() {
        AppTest.loginWithPassword("T1001", student = false)
        // The second round puts back 123456, so T1001 ends with the same password it started with.
        for ((old, new) in listOf("123456" to "t1001new", "t1001new" to "123456")) {
            // A new screen is built for each round because the previous one finishes on success.
            val screen = Robolectric.buildActivity(EditPassWordActivity::class.java).setup().get()
            screen.type(R.id.et_pwd to old, R.id.et_new_pwd to new, R.id.et_pwd_again to new)
            screen.findViewById<View>(R.id.tv_password_commit).performClick()
            AppTest.waitUntil("the change to $new") { screen.isFinishing }
            assertEquals(new, MyPageSteps.row("admins", "username", "T1001")!!.get("_password").asString)
        }
    }
}
