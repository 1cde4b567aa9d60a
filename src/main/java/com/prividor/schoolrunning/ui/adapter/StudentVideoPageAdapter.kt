/*
 * Supplies three tabs, each a new StudentVideoListFragment that receives its state code under
 * "arg_tab". titles and states are parallel by index, so "未完成" pairs with 1, "进行中" with 2 and
 * "已完成" with 3.
 */
package com.prividor.schoolrunning.ui.adapter

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.prividor.schoolrunning.ui.video.StudentVideoListFragment

class StudentVideoPageAdapter(fm: FragmentManager?):FragmentPagerAdapter(fm!!){

    private var titles = arrayOf("未完成", "进行中", "已完成")

    /**
     * Must stay as long as titles, because getFrag indexes states with positions counted from
     * titles.
     */
    private var states = intArrayOf(1, 2, 3)

    override fun getItem(position: Int): Fragment {
        return getFrag(position)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    private fun getFrag(position: Int):StudentVideoListFragment {
        val fragment = StudentVideoListFragment()
        val bundle = Bundle()
        bundle.putInt("arg_tab", states[position])
        Log.d("PageAdapter" ," -------------states: ${states[position]}")
        fragment.arguments = bundle
        return fragment
    }

}
