/*
 * Robolectric tests for the password-change screen, which each test builds directly with
 * Robolectric.buildActivity after logging in the seeded student. The main test changes the
 * password and then changes it back. After each round it checks the toast and the password stored
 * in the members row, so the account ends with the password it started with.
 */
package com.prividor.tc.ui

import android.view.View
import android.widget.EditText
import com.prividor.testing.AppTest
import com.prividor.testing.MyPageSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** TCEditPassWordActivity: nothing in the app starts it, so it is started by its Intent (the manifest registers it). */
@RunWith(RobolectricTestRunner::class)
class J15TcChangePasswordTest {

    /**
     * Local extension that sets the text of an EditText on the screen, found by view id.
     */
    private fun TCEditPassWordActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun studentChangesThePasswordOnTheTestCentreAndTheAccountHost() {
        AppTest.loginWithPassword("2024001", student = true)
        // changing it back succeeds only if the first change was stored on both sides
        for ((old, new) in listOf("123456" to "tc2024", "tc2024" to "123456")) {
            val screen = Robolectric.buildActivity(TCEditPassWordActivity::class.java).setup().get()
            screen.type(R.id.et_student_id, "2024001")
            screen.type(R.id.et_pwd, old)
            screen.type(R.id.et_new_pwd, new)
            screen.type(R.id.et_pwd_again, new)
            screen.findViewById<View>(R.id.btn_submit).performClick()
            AppTest.waitUntil("the change to $new") { screen.isFinishing }
            assertEquals("密码修改成功", AppTest.latestToast())
            // Reads the stored password from the members row whose userCode is the student number;
            // the !! fails the test if no row matches.
            assertEquals(new, MyPageSteps.row("members", "userCode", "2024001")!!.get("_password").asString)
        }
    }

    @Test
    fun aStudentNumberIsRequired() {
        AppTest.loginWithPassword("2024001", student = true)
        val screen = Robolectric.buildActivity(TCEditPassWordActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请输入学号", AppTest.latestToast())
    }
}
