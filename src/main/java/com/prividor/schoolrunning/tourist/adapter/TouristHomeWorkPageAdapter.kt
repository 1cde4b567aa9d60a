/*
 * Gives a pager three tabs, each a new TouristHomeWorkListFragment told which task filter to show.
 * titles and states are parallel arrays read at the same position, and getCount uses titles.size,
 * so both must stay the same length and order.
 */
package com.prividor.schoolrunning.tourist.adapter

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.prividor.schoolrunning.tourist.TouristHomeWorkListFragment

class TouristHomeWorkPageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    private var titles: Array<String> = arrayOf("全部", "未完成", "已完成")
    private var states: IntArray = intArrayOf(
        TouristHomeWorkListFragment.TAB_ALL,
        TouristHomeWorkListFragment.TAB_UNFINISHED,
        TouristHomeWorkListFragment.TAB_FINISHED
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

    private fun getFrag(position: Int): TouristHomeWorkListFragment {
        val frag = TouristHomeWorkListFragment()
        val args = Bundle()
        // For example, position 1 stores TAB_UNFINISHED under "arg_tab", and the fragment has to
        // read that same key.
        args.putInt("arg_tab", states[position])
        Log.d("PageAdapter", " -------------states: ${states[position]}")
        frag.arguments = args
        return frag
    }
}
