package com.prividor.testing

import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.prividor.common.start.ModuleActivity
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.schoolrunning.tourist.fragment.TouristMyFragment
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.ui.SystemSetActivity
import com.prividor.schoolrunning.ui.fragment.MyFragment
import com.prividor.standin.BackendStandIn
import com.prividor.touristrunning.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Steps the 我的 / settings job tests (J12–J23) share. */
object MyPageSteps {

    /** 系统设置: the left title icon of the module home. */
    fun systemSet(home: ModuleActivity): SystemSetActivity {
        home.findViewById<View>(R.id.image_bt_back).performClick()
        return AppTest.follow(home, SystemSetActivity::class.java)
    }

    /** Taps 校园跑 on the module home, then the 我的 tab; returns the run module's MainActivity. */
    fun openMyTab(home: ModuleActivity): MainActivity {
        val grid = home.findViewById<RecyclerView>(R.id.rv)
        val adapter = grid.adapter as BaseQuickAdapter<*, *>
        tap(grid, (0 until adapter.itemCount).first { (adapter.getItem(it) as ModuleInfo).code == "run" })
        val main = AppTest.follow(home, MainActivity::class.java)
        main.findViewById<View>(R.id.ll_my).performClick()
        return main
    }

    /** Taps the item titled [title] in the grid of the 我的 page (student/staff or tourist). */
    fun tapService(main: MainActivity, title: String) {
        val page = main.supportFragmentManager.fragments.first { it is MyFragment || it is TouristMyFragment }
        val grid = page.requireView().findViewById<RecyclerView>(R.id.rv)
        AppTest.waitUntil("the 我的 grid") { (grid.adapter?.itemCount ?: 0) > 0 }
        val adapter = grid.adapter as BaseQuickAdapter<*, *>
        tap(grid, (0 until adapter.itemCount).first { (adapter.getItem(it) as AddImagesInfo).type == title })
    }

    private fun tap(grid: RecyclerView, position: Int) {
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Turns the wheel of the choice dialog showing now to row [index] (as a finger would) and confirms. */
    fun chooseInWheel(index: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val wheel = dialog.findViewById<WheelPicker>(R.id.time_year)
        val row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, wheel.resources.displayMetrics)
        val middle = wheel.height / 2f
        // drag all the way down (to the first row), then tap the row [index] rows below the middle
        touch(wheel, MotionEvent.ACTION_DOWN, middle)
        touch(wheel, MotionEvent.ACTION_MOVE, middle + 100 * row)
        touch(wheel, MotionEvent.ACTION_UP, middle + 100 * row)
        touch(wheel, MotionEvent.ACTION_DOWN, middle + index * row)
        touch(wheel, MotionEvent.ACTION_UP, middle + index * row)
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0))
    }

    /** The device's shared storage (Robolectric has none until one is added), with the storage permissions granted. */
    fun grantStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
        shadowOf(AppTest.context as android.app.Application).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
    }

    /** A small JPEG as a camera or gallery hands back. */
    fun photo(name: String = "photo.jpg"): File {
        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        val file = File(AppTest.context.cacheDir, name)
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** The stand-in's row of [table] whose [key] is [value], or null. */
    fun row(table: String, key: String, value: String): JsonObject? = BackendStandIn.rows(table)
        .map { JsonParser.parseString(it).asJsonObject }
        .firstOrNull { it.get(key)?.asString == value }
}
