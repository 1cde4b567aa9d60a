/*
 * Supplies two TrainScoreListFragment tabs. Their titles are string resources read through
 * APP.getContext(), and each tab receives its state code under "arg_tab". Position 0 maps to state
 * 1 and position 1 to state 2.
 */
package com.prividor.schoolrunning.ui.adapter

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.prividor.common.global.APP
import com.prividor.schoolrunning.ui.score.TrainScoreListFragment
import com.prividor.touristrunning.R

/**
 * 训练成绩页面适配器
 */

class TrainScorePageAdapter(fm: FragmentManager?): FragmentPagerAdapter(fm!!){

    /**
     * Titles are resolved when the adapter is constructed. titles and states are public and must
     * keep equal lengths, since getFrag indexes states by position.
     */
    var titles = arrayOf(APP.getContext().getString(R.string.item_running_task), APP.getContext().getString(R.string.item_running_competition))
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

    private fun getFrag(position: Int):TrainScoreListFragment {
        val fragment = TrainScoreListFragment()
        val bundle = Bundle()
        bundle.putInt("arg_tab", states[position])
        Log.d("TrainScorePageAdapter" ," -------------states: ${states[position]}")
        fragment.arguments = bundle
        return fragment
    }

}
