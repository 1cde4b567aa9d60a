/*
 * Supplies two pager tabs, each a new SystemNoticeListFragment whose "arg_tab" argument comes from
 * states at the same index. titles and states are parallel arrays and the page count is taken from
 * titles, so the two must stay the same length.
 */
package com.prividor.tc.adapter

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.prividor.tc.ui.student.SystemNoticeListFragment

/**
 * fm!! throws a NullPointerException if the adapter is constructed with a null manager.
 */
class NoticePageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    var titles = arrayOf("未读", "已读")
    var states = intArrayOf(1, 2)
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
     * Each call builds a fresh fragment: tab 0 gets 1 and tab 1 gets 2.
     */
    private fun getFrag(position: Int): SystemNoticeListFragment {
        val fragment = SystemNoticeListFragment()
        val args = Bundle()
        args.putInt("arg_tab", states[position])
        Log.d("TrainScorePageAdapter", " -------------states: " + states[position])
        fragment.arguments = args
        return fragment
    }

}
