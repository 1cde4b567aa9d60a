/*
 * Supplies a pager with five tabs of StudentHomeWorkListFragment. Titles and states are paired by
 * index: getPageTitle reads titles, and getItem creates a new fragment whose "arg_tab" argument is
 * the StudentHomeWorkListFragment tab constant at the same position.
 */
package com.prividor.schoolrunning.ui.adapter

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.prividor.schoolrunning.ui.studentTrain.StudentHomeWorkListFragment

class StudentHomeWorkPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var titles = arrayOf("全部", "未完成", "已完成", "延迟", "免测")
    private var states = intArrayOf(
        StudentHomeWorkListFragment.TAB_ALL,
        StudentHomeWorkListFragment.TAB_UNFINISHED,
        StudentHomeWorkListFragment.TAB_FINISHED,
        StudentHomeWorkListFragment.TAB_DELAY,
        StudentHomeWorkListFragment.TAB_NO_TEST
    )

    override fun getItem(position: Int): Fragment {
       return getFrag(position)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * For example, position 1 passes TAB_UNFINISHED. Because getCount follows titles, states must
     * keep at least as many entries.
     */
    private fun getFrag(position: Int): StudentHomeWorkListFragment {
        val frag = StudentHomeWorkListFragment()
        val bd = Bundle()
        bd.putInt("arg_tab", states[position])
        Log.d("PageAdapter"," -------------states: " + states[position])
        frag.setArguments(bd)
        return frag
    }
}
