/*
 * Feeds a ViewPager from a fixed array of already built fragments, one page per element in array
 * order, and overrides destroyItem so that pages scrolled out of range are not detached.
 */
package com.telsanix.module_user.mvp.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.telsanix.health.common.base.BaseFragment;

public class FragmentArrayPagerAdapter extends FragmentPagerAdapter {
    private BaseFragment[] fragments;

    public FragmentArrayPagerAdapter(FragmentManager fm,BaseFragment[] fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException; FragmentPagerAdapter
        // calls this only when no fragment has been added yet for that position.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept alive, never destroyed
    }
}
