package com.prividor.testing

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.tc.bean.ItemImageNews
import com.prividor.tc.ui.HomeStudentActivity
import com.prividor.touristrunning.R

/** Steps the test-centre jobs (J58–J71) share: open the TC home as the student, open its modules, work its lists. */
object TcSteps {

    /** Logs in as the student 2024001, taps 体测中心 on the module home and returns the TC home. */
    fun openHome(): HomeStudentActivity {
        val modules = AppTest.loginWithPassword("2024001", student = true)
        val grid = modules.findViewById<RecyclerView>(R.id.rv)
        val tc = (grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ModuleInfo).code == "tc" }
        row(grid, tc).performClick()
        return AppTest.follow(modules, HomeStudentActivity::class.java)
    }

    /** Taps the home grid item labelled [name] and returns the screen it opened. */
    fun <T : Activity> open(home: HomeStudentActivity, name: String, type: Class<T>): T {
        val grid = home.findViewById<RecyclerView>(R.id.rv)
        val index = (grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ItemImageNews).type == name }
        row(grid, index).performClick()
        return AppTest.follow(home, type)
    }

    /** The list's rows once the app has loaded at least [count] of them. */
    fun <T> rows(list: RecyclerView, count: Int = 1): List<T> {
        AppTest.waitUntil("$count rows") { (list.adapter as BaseQuickAdapter<*, *>).data.size >= count }
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as BaseQuickAdapter<T, *>).data
    }

    /** The bound view of row [position] (the list laid out so that rows exist). */
    fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollToPosition(position + adapter.headerLayoutCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount)!!.itemView
    }
}
