package com.prividor.testing

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.prividor.schoolrunning.http.HttpUrlManager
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
    private val standIn: String by lazy { BackendStandIn.start().trimEnd('/') }

    /** Starts the stand-in once per test JVM and points the app's account host at it. */
    fun useStandIn(): String {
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

    fun latestToast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

}
