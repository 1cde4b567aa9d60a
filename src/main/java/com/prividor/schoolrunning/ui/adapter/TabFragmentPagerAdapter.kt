/*
 * Serves the fragment list to FragmentPagerAdapter by position, with the list size as the page
 * count. getPageTitle is left at its default, so pages carry no titles.
 */
package com.prividor.schoolrunning.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The bottom-tab pages of MainActivity.
 */
class TabFragmentPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
