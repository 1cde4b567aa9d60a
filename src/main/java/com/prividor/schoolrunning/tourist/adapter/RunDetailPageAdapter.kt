package com.prividor.schoolrunning.tourist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of the run detail (track map and details); titles[i] is the tab title of fragments[i].
 */
class RunDetailPageAdapter(
    fm: FragmentManager,
    private val fragments: Array<Fragment>,
    private val titles: Array<CharSequence>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
