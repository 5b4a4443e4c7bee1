/*
 * Feeds a ViewPager from a fixed list of fragments, one page per list entry. getItem, getCount and
 * getPageTitle all read the same list and title array by index.
 */
package com.valtalia.library.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments in list order; the titles, when given, are the tab titles of the
 * same indexes.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<? extends Fragment> fragments;

    public BaseViewPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        // Without titles, getPageTitle returns null for every page.
        this(null, fragments, fm);
    }

    public BaseViewPagerAdapter(String[] titles, List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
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
        // The titles array must be at least as long as the fragment list, or asking for the title
        // of a later page throws ArrayIndexOutOfBoundsException.
        return titles == null ? null : titles[position];
    }
}
