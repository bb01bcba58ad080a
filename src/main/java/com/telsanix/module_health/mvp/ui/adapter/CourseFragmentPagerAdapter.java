/*
 * Pager adapter that pairs a prepared list of CourseFragment pages with parallel titles, and
 * builds custom tab views from the same titles. The page count comes from titles.length, so
 * fragments must hold at least as many entries as titles, or getItem fails at an index past the
 * end of the list.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.ui.fragment.CourseFragment;

import java.util.List;

public class CourseFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<CourseFragment> fragments;
    private String[] titles;

    public CourseFragmentPagerAdapter(List<CourseFragment> fragments, String[] titles, FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    public View getTabView(int position){
        // Inflated with no parent, so the layout params of the item layout's root are not applied;
        // the returned view is for the caller to place.
        View v = LayoutInflater.from(context).inflate(R.layout.item_course_header, null);
        TextView tvName = v.findViewById(R.id.tv_header);
        tvName.setText(titles[position]);
        return v;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
