/*
 * Serves a fixed array of fragments and titles to a pager, and pushes a shared status string into
 * the pages that can take it. setCurrentStat stores the string and calls notifyDataSetChanged,
 * which records the page count. getItemPosition then answers POSITION_NONE that many times, so the
 * pager rebuilds the pages it holds through instantiateItem. Once a status is set, instantiateItem
 * copies it into a ScoreListFragment or AppointAreaListFragment, and into its "arg_tab" argument,
 * when their current tab differs.
 */
package com.prividor.tc.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prividor.tc.ui.student.ScoreListFragment;
import com.prividor.teaching.ui.AppointAreaListFragment;

public class MyPageAdapter extends FragmentPagerAdapter {

    private Fragment[] mFragments;

    private CharSequence[] mTitles;

    private int mChildCount = 0;
    private String mCurrentStat;

    public MyPageAdapter(FragmentManager fm, Fragment[] fragments, CharSequence[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;

        // An index past the titles array, or a null array, yields an empty title instead of an
        // exception.
        try {
            title = mTitles[position];
        } catch (Exception e) {
            e.printStackTrace();
            title = "";
        }

        return title;
    }

    /**
     * The status is stored before notifying, because the rebuilt pages read mCurrentStat inside
     * instantiateItem.
     */
    public void setCurrentStat(String state, int vpos) {
        mCurrentStat = state;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment;

        // The base class returns the fragment the FragmentManager already holds for this position,
        // or else the one from getItem.
        fragment = (Fragment) super.instantiateItem(container, position);

        if (fragment != null && mCurrentStat != null) {
            if (fragment instanceof ScoreListFragment) {
                ScoreListFragment scoreFragment = (ScoreListFragment) fragment;

                if (!mCurrentStat.equals(scoreFragment.getCurrentTab())) {
                    scoreFragment.setCurrentTab(mCurrentStat);

                    Bundle args = scoreFragment.getArguments();
                    if (args != null) {
                        // The key is written into the bundle from getArguments first; setArguments
                        // can throw IllegalStateException once the fragment's state is saved, and
                        // that exception is swallowed here.
                        args.putString("arg_tab", mCurrentStat);
                        try {
                            scoreFragment.setArguments(args);
                        }catch (Exception e){

                        }
                    }

                }
            }else if (fragment instanceof AppointAreaListFragment){
                AppointAreaListFragment appointFragment = (AppointAreaListFragment) fragment;

                if (!mCurrentStat.equals(appointFragment.getCurrentTab())) {
                    appointFragment.setCurrentTab(mCurrentStat);

                    Bundle args = appointFragment.getArguments();
                    if (args != null) {
                        args.putString("arg_tab", mCurrentStat);
                        try {
                            appointFragment.setArguments(args);
                        }catch (Exception e){

                        }
                    }

                }
            }
        }

        return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        // Captured before super so the getItemPosition calls the base triggers see it; for
        // example, three pages set it to 3, and the next three calls return POSITION_NONE.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Force every page to be rebuilt once after notifyDataSetChanged()
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
