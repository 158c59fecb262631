/*
 * Feeds a ViewPager with fragments and tab titles taken from two lists the caller owns. The page
 * count comes from the fragment list alone, so the title list needs an entry at every fragment
 * index.
 */
package com.rendavan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages from a list of fragments, titled by the list of titles at the same index.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        // Both lists are kept by reference, so the caller's later edits to either list are seen
        // here.
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
