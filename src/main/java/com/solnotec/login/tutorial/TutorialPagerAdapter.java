/*
 * Serves a fixed list of fragments to a pager by position.
 */
package com.solnotec.login.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the given tutorial fragments in list order.
 */
public class TutorialPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list itself, so getCount follows its current size.
     */
    private List<Fragment> mFragments;

    public TutorialPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
