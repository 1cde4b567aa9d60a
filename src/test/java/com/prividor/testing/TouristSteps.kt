package com.prividor.testing

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.start.ModuleActivity
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.touristrunning.R

/** Steps the tourist and module jobs (J51–J57, J72–J76) share: open a module from the module home, work the lists. */
object TouristSteps {

    /** Taps the module [code] in the grid of the module home; the module's screen is then started. */
    fun tapModule(modules: ModuleActivity, code: String) {
        val grid = modules.findViewById<RecyclerView>(R.id.rv)
        val index = (grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ModuleInfo).code == code }
        layOut(grid)
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** Logs in as the tourist and opens 校园跑 from the module home. */
    fun openRun(): MainActivity {
        val modules = AppTest.loginTourist()
        tapModule(modules, "run")
        return AppTest.follow(modules, MainActivity::class.java)
    }

    inline fun <reified T : Fragment> fragment(main: MainActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** Clicks [id] in [f] and builds the activity that [host] then started. */
    fun <T : Activity> tap(host: Activity, f: Fragment, id: Int, type: Class<T>): T {
        f.requireView().findViewById<View>(id).performClick()
        return AppTest.follow(host, type)
    }

    /** The rows of [list] once the app has loaded at least [count]. */
    fun <T> rows(list: RecyclerView, count: Int = 1): List<T> {
        AppTest.waitUntil("$count rows") { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0 >= count }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as BaseQuickAdapter<T, *>).data
    }

    /** The bound view of row [position] of [list]. */
    fun row(list: RecyclerView, position: Int): View {
        layOut(list)
        list.scrollToPosition(position)
        layOut(list)
        return list.findViewHolderForAdapterPosition(position + (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount)!!.itemView
    }

    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
