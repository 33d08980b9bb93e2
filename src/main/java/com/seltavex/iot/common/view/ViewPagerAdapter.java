/*
 * Serves a fixed list of Fragments to a ViewPager, one page per list entry, in list order.
 */
package com.seltavex.iot.common.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 每页一个 Fragment 的 ViewPager 适配器。
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    /**
     * Only the list reference is stored, so changes made to the list afterwards show through
     * getItem and getCount.
     */
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return mFragments == null ? 0 : mFragments.size();
    }
}
