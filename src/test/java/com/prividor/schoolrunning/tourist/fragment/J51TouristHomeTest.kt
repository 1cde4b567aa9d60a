/*
 * Checks that the tourist home header shows nickname, phone, identity and weight from the stored
 * profile, then that onRefresh fetches the profile again and updates the nickname label.
 */
package com.prividor.schoolrunning.tourist.fragment

import android.widget.TextView
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.testing.AppTest
import com.prividor.testing.TouristSteps
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J51TouristHomeTest {

    @Test
    fun homeShowsTheProfileAndPullToRefreshReloadsIt() {
        val main = TouristSteps.openRun()
        val home = TouristSteps.fragment<TouristHomeFragment>(main)
        val name = home.requireView().findViewById<TextView>(R.id.tv_username)
        // The profile loads asynchronously. Requiring a non-empty nickname stops the check from
        // passing early when an empty stored value matches a label that is still blank.
        AppTest.waitUntil("the profile") { SPUtil.getNickName().isNotEmpty() && name.text == "昵称：" + SPUtil.getNickName() }
        assertEquals("手机：13800000003", home.requireView().findViewById<TextView>(R.id.tv_student_id).text)
        assertEquals("身份：游客", home.requireView().findViewById<TextView>(R.id.tv_user_type).text)
        assertEquals("体重：" + SPUtil.getWeight() + "(kg)", home.requireView().findViewById<TextView>(R.id.tv_weight).text)

        // Overwriting the stored nickname with a marker value lets the test detect a fresh fetch:
        // the wait passes only once a new value replaces the marker and the label shows it.
        SPUtil.saveNickName("旧昵称")
        home.onRefresh()
        AppTest.waitUntil("the profile fetched again") { SPUtil.getNickName() != "旧昵称" && name.text == "昵称：" + SPUtil.getNickName() }
    }
}
