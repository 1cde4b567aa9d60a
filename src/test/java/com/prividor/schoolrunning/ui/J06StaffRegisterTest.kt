/*
 * Drives the registration form reached from the staff password login. The form starts in staff
 * mode, and its radio button switches to student mode and relabels the id field. submit fills
 * every field, ticks the agreement box, waits for the form to close and expects the success toast.
 * Each test then logs in with the new account and checks the stored user type: 2 for staff, 1 for
 * a student.
 */
package com.prividor.schoolrunning.ui

import android.view.View
import android.widget.TextView
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AccountSteps
import com.prividor.testing.AccountSteps.fill
import com.prividor.testing.AccountSteps.tapExpecting
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J06StaffRegisterTest {

    /**
     * Opening the login in staff mode (student = false) makes the register form start with the
     * job-number wording.
     */
    private fun registerScreen(): RegisterActivity {
        val login = AccountSteps.passwordLoginScreen(student = false)
        login.findViewById<View>(R.id.tv_register).performClick()
        return AppTest.follow(login, RegisterActivity::class.java)
    }

    /**
     * The code word "PE2024" and matching passwords are fixed. tick with no view id ticks the
     * agreement box; J08 shows that leaving it unticked blocks submission. Success is signalled by
     * the activity finishing.
     */
    private fun submit(register: RegisterActivity, code: String, phone: String) {
        fill(register, R.id.et_student_id to code, R.id.et_phone to phone, R.id.et_open_id to "PE2024",
            R.id.et_pwd to "abc123", R.id.et_pwd_again to "abc123")
        AccountSteps.tick(register)
        register.findViewById<View>(R.id.btn_submit).performClick()
        AppTest.waitUntil("the registration") { register.isFinishing }
        assertEquals("注册成功", AppTest.latestToast())
    }

    @Test
    fun staffMemberRegistersWithJobNumberPhoneAndCodeWordThenLogsIn() {
        val register = registerScreen()
        // In staff mode the id label uses the teacher_id string.
        assertEquals(register.getString(R.string.teacher_id), register.findViewById<TextView>(R.id.tv_student_id).text.toString())
        submit(register, "T1002", "13800000012")

        AppTest.loginWithPassword("T1002", student = false, password = "abc123")
        assertEquals(2, SPUtil.getUserType())
    }

    @Test
    fun theStudentChoiceRegistersAStudentAndBadInputIsRefused() {
        val register = registerScreen()
        // Checks run in order, so an empty form first fails on the id, worded for staff.
        tapExpecting(register, R.id.btn_submit, "请输入职工号！")
        register.findViewById<View>(R.id.rb_student).performClick()
        assertEquals(register.getString(R.string.student_id), register.findViewById<TextView>(R.id.tv_student_id).text.toString())
        tapExpecting(register, R.id.btn_submit, "请输入学号！")
        // A seven-digit phone number fails the phone format check.
        fill(register, R.id.et_student_id to "2024003", R.id.et_phone to "1380000")
        tapExpecting(register, R.id.btn_submit, "请输入正确的手机号！")
        fill(register, R.id.et_phone to "13800000013", R.id.et_open_id to "PE2024", R.id.et_pwd to "abc123", R.id.et_pwd_again to "abc123")
        AccountSteps.tick(register)
        // Every other field is valid at this point, so the only refusal left is for an id that
        // does not exist.
        fill(register, R.id.et_student_id to "2099999")
        tapExpecting(register, R.id.btn_submit, "学号不存在")

        // submit refills every field, replacing the unknown id with a valid one.
        submit(register, "2024003", "13800000013")
        AppTest.loginWithPassword("2024003", student = true, password = "abc123")
        assertEquals(1, SPUtil.getUserType())
    }
}
