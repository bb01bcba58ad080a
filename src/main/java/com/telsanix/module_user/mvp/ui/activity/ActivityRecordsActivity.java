/*
 * Shows the user's activity records as two swipeable pages, started and closed activities, under a
 * ScaleTabLayout. Tab taps move the pager and page swipes select the matching tab, so the two stay
 * on the same index.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.widget.CustomViewPager;
import com.telsanix.health.common.widget.ScaleTabLayout;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.ui.adapter.PageFragmentAdapter;
import com.telsanix.module_user.mvp.ui.fragment.ClosedActivitiesFragment;
import com.telsanix.module_user.mvp.ui.fragment.StartedActivitiesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动记录：参与的活动和已结束的活动两页
 */
public class ActivityRecordsActivity extends BaseActivity {
    private ScaleTabLayout tabLayout;
    private CustomViewPager viewPager;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
            overrideSlideRight(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activity_records);
        super.onCreate(savedInstanceState);
        tabLayout = findViewById(R.id.activities_tab_layout);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.iv_back).setOnClickListener(this);
        initTabs();
    }

    private void initTabs() {
        // Fragment order must match the title order below: index 0 is the started list, index 1
        // the closed one.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new StartedActivitiesFragment());
        fragmentList.add(new ClosedActivitiesFragment());
        viewPager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragmentList));
        List<String> items = new ArrayList<>();
        items.add("参与的活动");
        items.add("已结束");
        tabLayout.setTitleList(items);
        // Tab and pager both start at index 0, so they agree before any listener is attached.
        tabLayout.setDefaultSelectPosition(0);
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectedListener(new ScaleTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int lastPosition, int currentPosition) {
                // Scrolls smoothly, so a tab tap animates the page change.
                viewPager.setCurrentItem(currentPosition, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step when the user swipes instead of tapping.
                tabLayout.selectTab(i);
            }
        });
    }
}
