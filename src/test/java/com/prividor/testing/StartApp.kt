/*
 * Drives the app from StartActivity through the consent dialog and tourist login to the module
 * grid, then into MainActivity, capturing each screen on the way. The show method lays a root view
 * out at 1080x1920 pixels, draws it into a bitmap, saves it as a numbered PNG and prints its
 * visible texts. The texts method also serves as the wait condition for screens that fill in
 * later. The shown counter is shared state, so the file numbers follow the order of the show
 * calls.
 */
package com.prividor.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prividor.common.start.LoginTouristCrmActivity
import com.prividor.common.start.StartActivity
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.touristrunning.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): the app from its launcher, against the backend stand-in on 127.0.0.1:8089.
 * For each screen it prints what the screen shows and writes a PNG of it into target/screens.
 * Not a test of its own (no *Test name): run it with  mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    /**
     * The folder comes from the system property screens.dir, or target/screens if that property is
     * unset, and mkdirs creates it before the first write.
     */
    private val screens = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
    /**
     * Incremented before each file name is built, so the first file is numbered 01.
     */
    private var shown = 0

    @Test
    fun start() {
        println("backend stand-in: " + AppTest.useStandIn(8089))
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        show("start", start.window.decorView)
        val consent = ShadowDialog.getLatestDialog()
        show("consent", consent.window!!.decorView)
        consent.findViewById<View>(R.id.tv_agree).performClick()
        AppTest.advance(3000)
        show("tourist login", AppTest.follow(start, LoginTouristCrmActivity::class.java).window.decorView)

        val home = AppTest.loginTourist()
        // The module list fills in after login, so the grid is searched only once at least one row
        // is bound.
        AppTest.waitUntil("the module grid") { home.findViewById<RecyclerView>(R.id.rv).childCount > 0 }
        show("module home", home.window.decorView)
        val grid = home.findViewById<RecyclerView>(R.id.rv)
        // Only bound child views are searched; first throws if no visible cell's text contains 跑.
        val run = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { texts(it).any { text -> text.contains("跑") } }
        run.performClick()
        val main = AppTest.follow(home, MainActivity::class.java)
        // MainActivity counts as ready once any visible text contains the logged-in phone number.
        AppTest.waitUntil("the profile header") { texts(main.window.decorView).any { it.contains("13800000003") } }
        show("campus running", main.window.decorView)
    }

    /** Prints the texts a screen shows and writes it as a PNG. */
    private fun show(name: String, root: View) {
        // The qualifiers are w360dp at xxhdpi (3x), which gives 1080 px wide, and 640dp tall gives
        // 1920, so the drawing fills the bitmap exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, the third call with "tourist login" writes 03-tourist-login.png.
        val file = File(screens, "%02d-%s.png".format(++shown, name.replace(' ', '-')))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name ($file)")
        texts(root).forEach { println("   $it") }
    }

    /**
     * Walks the tree depth first and prunes any subtree that is not VISIBLE, so hidden labels
     * neither print nor satisfy a wait; blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
