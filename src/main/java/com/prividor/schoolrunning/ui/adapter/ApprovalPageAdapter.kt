/*
 * Supplies three approval-list tabs, pending, approved and rejected, each a new
 * ApprovalListFragment given the matching state code in its arguments.
 */
package com.prividor.schoolrunning.ui.adapter

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.prividor.schoolrunning.ui.applyFor.ApprovalListFragment

class ApprovalPageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {


    /**
     * titles and states are parallel by index, so title i pairs with state i; getCount follows
     * titles.
     */
    private val titles = arrayOf("待审批", "已通过", "驳回")
    private val states = intArrayOf(0, 1, 2)

    override fun getItem(position: Int): Fragment {

        return getFrag(position)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    private fun getFrag(position: Int): ApprovalListFragment {

        val fragment = ApprovalListFragment()
        val bundle = Bundle()
        // State code under the key "arg_tab", from 0 for the first tab to 2 for the last.
        bundle.putInt("arg_tab", states[position]  )

        Log.d("ApprovalPageAdapter", " -------------states: ${states[position] }")
        fragment.arguments = bundle
        return fragment
    }
}
