/*
 * Builds the course library screen. onCreate binds the tab layout and pager, wires the back
 * button, and asks a CourseDetailPresenter for categories. When they arrive, showCategories makes
 * one CourseFragment per top-level category with that category's children as arguments. It then
 * sets up the pager and tabs and swaps in custom tab views from the adapter. Course pages are not
 * handled here, since showCourseDetail does nothing.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.contract.CourseDetailContract;
import com.telsanix.module_health.mvp.presenter.CourseDetailPresenter;
import com.telsanix.module_health.mvp.ui.adapter.CourseFragmentPagerAdapter;
import com.telsanix.module_health.mvp.ui.fragment.CourseFragment;
import com.telsanix.net.bean.module_health.CourseCategoryBean;
import com.telsanix.net.bean.module_health.CourseDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程库：一级分类为标签页，每页左侧为二级分类，右侧为该分类的课程
 */
public class CourseActivity extends BaseActivity implements CourseDetailContract.View2 {
    private TabLayout mTabLayout;
    private ViewPager viewPager;
    private CourseDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        StatusBarUtil.setDarkMode(this, true);
        mTabLayout = findViewById(R.id.course_tablayout);
        viewPager = findViewById(R.id.course_viewpager);
        findViewById(R.id.btn_left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new CourseDetailPresenter(this);
        presenter.loadCategories();
    }

    @Override
    public void showCategories(List<CourseCategoryBean> categories) {
        // A null list builds no tabs at all, so the presenter's null delivery is ignored here.
        if (categories == null) return;
        List<CourseFragment> fragments = new ArrayList<>();
        String[] titles = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            CourseCategoryBean category = categories.get(i);
            titles[i] = category.getName();
            CourseFragment fragment = new CourseFragment();
            Bundle bundle = new Bundle();
            // CourseFragment tags each category's course list by its name, starting with the first
            bundle.putString("text", category.getChild().isEmpty() ? null : category.getChild().get(0).getName());
            bundle.putParcelableArrayList("category", category.getChild());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        CourseFragmentPagerAdapter pagerAdapter = new CourseFragmentPagerAdapter(fragments, titles, getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be set
        // after it. The loop below gives each tab the view from getTabView(i), at the same index
        // as titles[i].
        mTabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    public void showCourseDetail(CourseDetail courseDetail) {
    }
}
