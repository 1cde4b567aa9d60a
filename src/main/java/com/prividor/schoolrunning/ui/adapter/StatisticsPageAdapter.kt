/*
 * Supplies a pager with four tabs, one fragment per tab. getCount and getPageTitle read titles,
 * while getItem builds a new StatisticsListFragment whose arguments carry the matching entry of
 * states under "arg_tab", so the two arrays are paired by index.
 */
package com.prividor.schoolrunning.ui.adapter

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.prividor.schoolrunning.ui.statistics.StatisticsListFragment

class StatisticsPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var titles = arrayOf("训练跑", "打卡跑", "竞赛跑", "竞赛打卡跑")
    private var states = intArrayOf(0,1,2,3)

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
     * Position 2 gives arg_tab 2. Because getCount follows titles, states must be at least as long
     * as titles.
     */
    private fun getFrag(position: Int): StatisticsListFragment {
        val frag = StatisticsListFragment()
        val bd = Bundle()
        bd.putInt("arg_tab", states[position])
        Log.d("StatisticsPageAdapter"," -------------states: " + states[position])
        frag.setArguments(bd)
        return frag
    }
}
