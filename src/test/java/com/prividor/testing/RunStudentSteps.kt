package com.prividor.testing

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.touristrunning.R

/** Steps the campus-running job tests share: open the run module, read and tap list rows. */
object RunStudentSteps {

    /** Logs in (the seed student by default) and taps 校园跑 on the module home; returns the run module's MainActivity. */
    fun openRun(account: String = "2024001", student: Boolean = true): MainActivity {
        val home = AppTest.loginWithPassword(account, student)
        val grid = home.findViewById<RecyclerView>(R.id.rv)
        val position = items<ModuleInfo>(grid).indexOfFirst { it.code == "run" }
        row(grid, position).performClick()
        return AppTest.follow(home, MainActivity::class.java)
    }

    /** The page of MainActivity's pager that is a [T]. */
    inline fun <reified T : Fragment> page(main: MainActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The items a list (BaseQuickAdapter) holds. */
    @Suppress("UNCHECKED_CAST")
    fun <T> items(list: RecyclerView): List<T> = (list.adapter as BaseQuickAdapter<T, *>).data

    /** The row view at [position], after laying the list out as the screen would. */
    fun row(list: RecyclerView, position: Int): View {
        val root = list.rootView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        list.scrollToPosition(position)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position")
    }
}
