package com.prividor.testing

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.touristrunning.R

/** Steps the campus-running staff jobs (J37–J50) share: open the run module as a teacher or administrator, work the lists. */
object RunStaffSteps {

    /** Logs in on the password screen as staff, taps 校园跑 on the module home and returns the run home. */
    fun openRun(account: String = "T1001"): MainActivity {
        val modules = AppTest.loginWithPassword(account, student = false)
        val grid = modules.findViewById<RecyclerView>(R.id.rv)
        val run = (grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ModuleInfo).code == "run" }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(run)!!.itemView.performClick()
        return AppTest.follow(modules, MainActivity::class.java)
    }

    inline fun <reified T : Fragment> fragment(main: MainActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** Clicks [id] inside fragment [f] and returns the activity it started. */
    fun <T : Activity> tap(main: MainActivity, f: Fragment, id: Int, type: Class<T>): T {
        f.requireView().findViewById<View>(id).performClick()
        return AppTest.follow(main, type)
    }

    /** The list's rows once the app has loaded at least [count] of them. */
    fun <T> rows(list: RecyclerView, count: Int = 1): List<T> {
        AppTest.waitUntil("$count rows") { (list.adapter as BaseQuickAdapter<*, *>).data.size >= count }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as BaseQuickAdapter<T, *>).data
    }

    /** The bound view of row [position] (the list laid out so that rows exist). */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        return list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount)!!.itemView
    }
}
