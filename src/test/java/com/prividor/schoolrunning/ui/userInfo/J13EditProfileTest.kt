/*
 * Covers the profile editor for a tourist and for a staff member. The tourist test reaches it from
 * the My tab through 个人设置 and UserInfoActivity, edits every field and the avatar, then checks the
 * toast, the refreshed info screen, the "members" row and the stored avatar URL. The staff test
 * builds the editor directly after a staff login. It checks that height and weight are hidden,
 * that nickname and email are validated in that order, and that the save lands in the "admins"
 * row.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.MyPageSteps
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class J13EditProfileTest {

    /**
     * Only sets the text, so the values are checked when the commit button is tapped.
     */
    private fun EditUserInfoActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun touristEditsProfileAndAvatarFromTheMyPage() {
        val phone = "13900001301"
        val main = MyPageSteps.openMyTab(AppTest.loginTourist(phone))
        MyPageSteps.tapService(main, "个人设置")
        val info = AppTest.follow(main, UserInfoActivity::class.java)
        info.findViewById<View>(R.id.rl_edit_user_info).performClick()
        val edit = AppTest.follow(info, EditUserInfoActivity::class.java)

        edit.type(R.id.et_username, "小明同学")
        edit.findViewById<View>(R.id.view_sex).performClick()
        // Picks wheel entry 1, which is saved as sex 2 in the assertion below.
        MyPageSteps.chooseInWheel(1)
        edit.type(R.id.et_address, "学生公寓5号楼")
        edit.type(R.id.et_email, "ming@example.com")
        edit.type(R.id.et_height, "172")
        edit.type(R.id.et_weight, "58.5")
        MyPageSteps.grantStorage()
        edit.findViewById<View>(R.id.tv_choose_head).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val picker = shadowOf(edit).nextStartedActivityForResult
        val photo = MyPageSteps.photo("head.jpg")
        // The result is delivered against the picker's own intent so it matches the pending
        // request.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        edit.findViewById<View>(R.id.tv_verification_commit).performClick()

        AppTest.waitUntil("the profile saved") { edit.isFinishing }
        assertEquals("修改成功", AppTest.latestToast())
        // The info screen that opened the editor now shows the new nickname, so it picked up the
        // save.
        assertEquals("小明同学", info.findViewById<TextView>(R.id.tv_username).text.toString())
        // The "members" row, keyed by mobile, holds each saved field. Height 172 is typed but not
        // asserted.
        val user = MyPageSteps.row("members", "mobile", phone)!!
        assertEquals("小明同学", user.get("nickname").asString)
        assertEquals(2, user.get("sex").asInt)
        assertEquals("学生公寓5号楼", user.get("address").asString)
        assertEquals("ming@example.com", user.get("email").asString)
        assertEquals(58.5, user.get("weight").asDouble, 0.01)
        assertEquals(user.get("avatar").asString, SPUtil.getAvatar())
        // Downloading the avatar URL returns exactly the bytes of the chosen photo, so the upload
        // kept the file unchanged.
        assertArrayEquals(photo.readBytes(), URL(SPUtil.getAvatar()).readBytes())
    }

    @Test
    fun nicknameAndEmailAreCheckedAndStaffSaveOnTheStaffSideWithoutBodySizes() {
        AppTest.loginWithPassword("T1001", student = false)
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        val commit = edit.findViewById<View>(R.id.tv_verification_commit)
        assertEquals(View.GONE, edit.findViewById<View>(R.id.ll_height).visibility)
        assertEquals(View.GONE, edit.findViewById<View>(R.id.ll_weight).visibility)

        // A single space is refused as an empty nickname.
        edit.type(R.id.et_username, " ")
        commit.performClick()
        assertEquals("请输入昵称", AppTest.latestToast())
        edit.type(R.id.et_username, "王老师")
        // With a valid nickname, "wang@" reaches and fails the email check.
        edit.type(R.id.et_email, "wang@")
        commit.performClick()
        assertEquals("邮箱格式错误", AppTest.latestToast())

        edit.type(R.id.et_email, "wang@example.edu")
        edit.type(R.id.et_address, "教工宿舍3号楼")
        commit.performClick()
        AppTest.waitUntil("the profile saved") { edit.isFinishing }
        // A staff save is written to "admins", keyed by username, not to "members".
        assertEquals("教工宿舍3号楼", MyPageSteps.row("admins", "username", "T1001")!!.get("address").asString)
    }
}
