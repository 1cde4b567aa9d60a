package com.prividor.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.prividor.common.global.APP
import com.prividor.common.start.LoginTouristCrmActivity
import com.prividor.common.start.ModuleActivity
import com.prividor.tc.ui.TCLoginActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.content.FileProvider
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.utils.SingleClickUtil
import com.prividor.standin.BackendStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the job tests share: the backend stand-in on a free loopback port (the app's backend
 * address is pointed at it, as a setting would), and waiting while the app's calls run on Rx's
 * io threads and post their results to the main looper.
 */
object AppTest {
    private var standIn = ""
    private var testApp: Context? = null

    /**
     * Points the app's account host at the stand-in (on [port], 0: a free one). Each test (Robolectric gives it a
     * new Application) gets a stand-in fresh from its seed, and none of the app's static toast and click memory or
     * event subscribers of the last.
     */
    fun useStandIn(port: Int = 0): String {
        if (testApp !== RuntimeEnvironment.getApplication()) {
            testApp = RuntimeEnvironment.getApplication()
            standIn = BackendStandIn.start(port).trimEnd('/')
            APP::class.java.getDeclaredField("lastToast").apply { isAccessible = true }.set(null, "")
            SingleClickUtil::class.java.getDeclaredField("lastClickViewId").apply { isAccessible = true }.setInt(null, 0)
            // the file provider keeps the folders of the test that used it first; each test has its own
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            // screens of earlier tests stay registered on the default EventBus: a new test gets a new bus
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        }
        HttpUrlManager.HOST_URL_CRM = standIn
        return standIn
    }

    /** Runs the main looper until [done] holds (network answers arrive from other threads). */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets the app's timers (Handler.postDelayed) fire. */
    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** The activity the app asked to start last, as its Intent's class name. */
    fun nextStarted(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    /** The text of the last toast (APP.showToast draws it in its own layout). */
    fun latestToast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(R.id.title_tv)?.text?.toString()

    /** Starts the activity that [from] asked to start last, with the Intent it used. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A tourist logs in on the tourist login screen with the SMS code the stand-in sent; returns the module home. */
    fun loginTourist(phone: String = "13800000003"): ModuleActivity {
        useStandIn()
        val login = Robolectric.buildActivity(LoginTouristCrmActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.btn_get_code).performClick()
        waitUntil("the SMS code") { BackendStandIn.smsCode(phone) != null }
        login.findViewById<EditText>(R.id.et_sms_code).setText(BackendStandIn.smsCode(phone))
        login.findViewById<CheckBox>(R.id.cb_tips).isChecked = true
        return tapLogin(login)
    }

    /** A student (tab 学生, student number) or staff member (tab 教职工, account) logs in on the password login screen. */
    fun loginWithPassword(account: String, student: Boolean, password: String = "123456"): ModuleActivity {
        useStandIn()
        val login = Robolectric.buildActivity(TCLoginActivity::class.java).setup().get()
        login.findViewById<View>(if (student) R.id.btn_student else R.id.btn_teacher).performClick()
        if (login.findViewById<EditText>(R.id.et_school).text.isEmpty()) {
            val school = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            school.findViewById<EditText>(R.id.et_search_layout_search).setText("阳光体育大学")
            school.findViewById<View>(R.id.tv_confirm).performClick()
            waitUntil("the school") { login.findViewById<EditText>(R.id.et_school).text.isNotEmpty() }
        }
        login.findViewById<EditText>(if (student) R.id.et_student_code else R.id.et_phone).setText(account)
        login.findViewById<EditText>(R.id.et_pwd).setText(password)
        login.findViewById<CheckBox>(R.id.cb_tips).isChecked = true
        return tapLogin(login)
    }

    /**
     * Taps 登录 and follows to the module home. The home's own profile call stores the user type, school and
     * binding id; the test goes on once it has landed (the nickname is stored by that call alone).
     */
    private fun tapLogin(login: Activity): ModuleActivity {
        SPUtil.saveNickName("")
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil("the module home") { login.isFinishing }
        val home = follow(login, ModuleActivity::class.java)
        waitUntil("the profile") { SPUtil.getNickName().isNotEmpty() }
        return home
    }

}
