/*
 * Shows the user's orders in a five-page swipeable pager under a tab strip, with one OrderFragment
 * per page index from 0 to 4. onCreate reads the starting tab from the intent extra "type" before
 * it calls setupViewPager. setupViewPager fills the fragment and title arrays, installs the
 * adapter and selects that tab. Page selection and an RxBus event both end in refreshOrders on the
 * fragment at currentTab. The bus event only sets a flag, and the reload itself waits for
 * onResume.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.widget.CanSolidViewPager;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.ui.fragment.OrderFragment;
import com.telsanix.module_user.mvp.ui.widget.FragmentArrayPagerAdapter;

public class UserOrdersActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R2.id.tab_layout)
    SmartTabLayout tablayout;

    @BindView(R2.id.view_pager)
    CanSolidViewPager viewpager;

    /**
     * Sizes both arrays below, and getCount returns it, so the arrays and the pager agree on five
     * pages.
     */
    private int tabCount = 5;

    /**
     * Holds one fragment per page index. instantiateItem overwrites each entry with the instance
     * the FragmentManager actually attaches.
     */
    OrderFragment[] fragments = new OrderFragment[tabCount];
    String[] tabTitles = new String[tabCount];
    FragmentPagerAdapter pagerAdapter;
    /**
     * Index of the selected page. It is seeded from the intent in onCreate and updated in
     * onPageSelected.
     */
    int currentTab = 0;

    protected void setupViewPager() {
        fragments[0] = OrderFragment.newInstance(0);
        fragments[1] = OrderFragment.newInstance(1);
        fragments[2] = OrderFragment.newInstance(2);
        fragments[3] = OrderFragment.newInstance(3);
        fragments[4] = OrderFragment.newInstance(4);

        tabTitles[0] = "全部";
        tabTitles[1] = "待付款";
        tabTitles[2] = "待完成";
        tabTitles[3] = "已完成";
        tabTitles[4] = "退款/取消";

        // The adapter receives this array, and the overrides below read the same fields of the
        // activity.
        pagerAdapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public int getCount() {
                return tabCount;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The superclass may return a fragment the FragmentManager restored instead of
                // calling getItem. Storing that instance keeps fragments[position] pointing at the
                // visible page, so refreshOrders reaches what is on screen.
                Object item = super.instantiateItem(container, position);
                fragments[position] = (OrderFragment) item;
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };

        viewpager.setAdapter(pagerAdapter);
        tablayout.setViewPager(viewpager);
        viewpager.setScrollble(true);
        viewpager.addOnPageChangeListener(this);
        // Runs after setAdapter, because the pager has no pages to select before the adapter is
        // set.
        viewpager.setCurrentItem(currentTab);
    }

    @Override
    @OnClick({R2.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_orders);
        // Falls back to tab 0 when the extra is absent. It must be read before setupViewPager,
        // which selects this tab.
        currentTab = getIntent().getIntExtra("type", 0);
        setupViewPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each position from 0 to 4 maps to the same index; any other position leaves currentTab
        // unchanged.
        switch (position) {
            case 0:
                currentTab = 0;
                break;
            case 1:
                currentTab = 1;
                break;
            case 2:
                currentTab = 2;
                break;
            case 3:
                currentTab = 3;
                break;
            case 4:
                currentTab = 4;
                break;
        }
        viewpager.setCurrentItem(currentTab);
        // Reloads a page every time it is selected. For example, swiping from tab 0 to tab 2 calls
        // refreshOrders on fragments[2].
        fragments[currentTab].refreshOrders();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Set by the bus event; the current tab reloads on the next resume.
    private boolean refreshPending;

    /**
     * Receives RxBus events tagged "hybrid_refresh_order" and ignores the message text.
     */
    @Subscribe(tags = {@Tag("hybrid_refresh_order")})
    public void onRefrCurrView(String msg) {
        refreshPending = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one event causes one reload however many
        // resumes follow.
        if (refreshPending) {
            refreshPending = false;
            fragments[currentTab].refreshOrders();
            Log.i("UserOrdersActivity", "onResume");
        }
    }
}
