/*
 * Runs the message list screen: two fragments in a CustomViewPager under a ScaleTabLayout, kept in
 * step by a listener in each direction. ARouter injects the isSystem extra before initTabs, and
 * that flag picks the starting position: 1 when true, 0 otherwise. The back arrow hides the
 * keyboard and leaves with a slide-right transition.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.CustomViewPager;
import com.telsanix.health.common.widget.ScaleTabLayout;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.ui.adapter.PageFragmentAdapter;
import com.telsanix.module_user.mvp.ui.fragment.PersonalMessageFragment;
import com.telsanix.module_user.mvp.ui.fragment.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 消息列表页<br/>
 */
@Route(path = "/user/MessageActivity")
public class MessageActivity extends BaseActivity {
    @BindView(R2.id.message_tab_layout)
    ScaleTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    CustomViewPager viewPager;
    /**
     * Stays false when the extra is absent, which opens position 0.
     */
    @Autowired(name = "isSystem")
    boolean isSystem;
    /**
     * Hides the keyboard before leaving; any exception during the exit is printed and swallowed,
     * so the click never crashes the screen.
     */
    @OnClick(R2.id.iv_back)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            try {
                StringUtils.setKeyboardVisible(this, false);
                onBackPressed();
                overrideSlideRight(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        super.onCreate(savedInstanceState);
        // Must run before initTabs, which reads isSystem to pick the first page.
        ARouter.getInstance().inject(this);
        initTabs();
    }
    /**
     * Titles and fragments are matched by index, so both lists must keep the same order and
     * length: system fragment at 0, personal fragment at 1.
     */
    private void initTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
        PersonalMessageFragment personalMessageFragment = new PersonalMessageFragment();
        fragmentList.add(systemMessageFragment);
        fragmentList.add(personalMessageFragment);
        PageFragmentAdapter adapter = new PageFragmentAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(adapter);
        List<String> items = new ArrayList<>();
        items.add("");
        items.add("");
        tabLayout.setTitleList(items);
        // Tab and pager are both set to this position so they start in agreement.
        int defalut = isSystem?1:0;
        tabLayout.setDefaultSelectPosition(defalut);
        viewPager.setCurrentItem(defalut);
        // A tapped tab scrolls the pager to it with animation.
        tabLayout.setOnTabSelectedListener(new ScaleTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int lastPosition, int currentPosition) {
                viewPager.setCurrentItem(currentPosition,true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // A swiped page selects the matching tab, the reverse of the tab listener above.
            @Override
            public void onPageSelected(int i) {
                tabLayout.selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


}
