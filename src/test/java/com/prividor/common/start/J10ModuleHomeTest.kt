/*
 * Checks the module grid that ModuleActivity shows after login. codes reads the ModuleAdapter's
 * data, tapModule lays out the RecyclerView and clicks one item, and token looks up a module's
 * access token in APP's module list so it can be compared with what the started Intent carries. A
 * student's taps open each module's screen, and web modules receive their token in a JSON title
 * extra and their URL from SPUtil. A tourist without a token only gets a toast, and an
 * administrator login is checked against SPUtil's stored type and user code.
 */
package com.prividor.common.start

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.prividor.common.adapter.ModuleAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.skiprope.SkippingActivity
import com.prividor.skiprope.SkippingLogin
import com.prividor.tc.ui.HomeStudentActivity
import com.prividor.teaching.EduActivity
import com.prividor.teaching.EduLogin
import com.prividor.testing.AppTest
import com.prividor.touristrunning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J10ModuleHomeTest {

    /**
     * Module codes in adapter order, so the index of a code here is the adapter position that
     * tapModule clicks.
     */
    private fun codes(home: ModuleActivity) =
        (home.findViewById<RecyclerView>(R.id.rv).adapter as ModuleAdapter).data.map { it.code }

    /** Taps the module's item in the grid; returns the Intent it started, if any. */
    private fun tapModule(home: ModuleActivity, code: String): Intent? {
        // Measures and lays out the list at a fixed 1080 by 1920 px so that view holders exist;
        // without a layout pass findViewHolderForAdapterPosition finds none and the !! throws.
        val rv = home.findViewById<RecyclerView>(R.id.rv)
        val exactly = View.MeasureSpec.EXACTLY
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(codes(home).indexOf(code))!!.itemView.performClick()
        // peek reads the next started Intent without removing it, and null means the tap started
        // nothing.
        return shadowOf(home).peekNextStartedActivity()
    }

    /**
     * Throws if the module is missing or has no token.
     */
    private fun token(code: String) = APP.getModuleInfoList().first { it.code == code }.token!!.accessToken

    @Test
    fun eachModuleOfAStudentOpensItsScreen() {
        val home = AppTest.loginWithPassword("2024001", student = true)
        // Waits for the profile to store the school name before the grid is read.
        AppTest.waitUntil("the profile") { SPUtil.getSchoolName() == "阳光体育大学" }
        assertEquals(listOf("run", "tc", "edu", "skiprope"), codes(home))

        tapModule(home, "tc")
        AppTest.follow(home, HomeStudentActivity::class.java)
        tapModule(home, "run")
        AppTest.follow(home, MainActivity::class.java)

        // Web modules receive their login as a JSON string in the title extra, which is parsed
        // back into EduLogin so its token can be compared with APP's.
        val edu = tapModule(home, "edu")!!
        val eduLogin = Gson().fromJson(edu.getStringExtra("title"), EduLogin::class.java)
        assertEquals(token("edu"), eduLogin.accessToken)
        assertEquals(SPUtil.getH5BaseUrl("edu"), edu.getStringExtra("url"))
        AppTest.follow(home, EduActivity::class.java)

        val skipping = tapModule(home, "skiprope")!!
        assertEquals(token("skiprope"), Gson().fromJson(skipping.getStringExtra("title"), SkippingLogin::class.java).accessToken)
        assertEquals(SPUtil.getH5BaseUrl("skiprope"), skipping.getStringExtra("url"))
        AppTest.follow(home, SkippingActivity::class.java)
    }

    @Test
    fun aModuleWithoutTokenOnlyTellsTheTouristAndBackAsksAgain() {
        val home = AppTest.loginTourist()
        assertEquals(listOf("run", "tc", "edu", "skiprope"), codes(home))

        // A module without a token starts no screen, so null is expected and only the toast below
        // appears.
        assertNull(tapModule(home, "tc"))
        assertEquals("你没有体测中心模块操作权限", AppTest.latestToast())

        // A first back press shows the press-again toast instead of leaving.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次返回键退出", AppTest.latestToast())
    }

    @Test
    fun anAdministratorsProfileIsStoredAsType4WithTheMobileAsUserCode() {
        AppTest.loginWithPassword("admin", student = false)
        // This login is stored as type 4, and its user code is then the mobile number, not the
        // login name typed.
        AppTest.waitUntil("the profile") { SPUtil.getUserType() == 4 }
        assertEquals("13800000009", SPUtil.getUserCode())
    }
}
