/*
 * Pager adapter for a training course header that supplies fragment pages with parallel titles and
 * custom tab views. The page count comes from titles.length, so the fragment list must be at least
 * that long.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.module_health.R;

import java.util.List;

/**
 * 健康课程界面，header的viewpager的适配器
 */
public class TrainingCoursePagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private String[] titles;

    public TrainingCoursePagerAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_training_course_header, null);
        TextView tvName = v.findViewById(R.id.tv_header);
        ImageView ivFreeLimit = v.findViewById(R.id.iv_free_limit);
        // Only the tab at position 1 shows the extra badge image; all other tabs hide it with
        // GONE, so it takes no space.
        ivFreeLimit.setVisibility(position==1?View.VISIBLE:View.GONE);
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
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment the FragmentManager already holds, such as
        // one restored after recreation, instead of calling getItem. Writing it back into the list
        // keeps fragments pointing at the instance actually shown.
        Object item = super.instantiateItem(container, position);
        fragments.set(position, (Fragment) item);
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
