/*
 * Supplies a ViewPager with fragments by position from a list the caller provides. The list is
 * held by reference, so the count and items follow it. FragmentPagerAdapter keeps the fragments it
 * has created in the FragmentManager.
 */
package com.renvetix.y.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments) {
        super(supportFragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
