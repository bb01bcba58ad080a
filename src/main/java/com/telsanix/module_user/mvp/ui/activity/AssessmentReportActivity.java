/*
 * Shows two report pages, an assessment report and a self-test report, in a swipeable pager, with
 * a two-button radio group serving as tabs, and keeps the tabs and pager in step both ways. A
 * swipe reaches onPageSelected, which checks the matching radio button. A tap checks a button,
 * whose change handler moves the pager and recolors both labels. The back icon hides the keyboard,
 * goes back and plays a slide-right transition.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.CustomViewPager;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.ui.adapter.PageFragmentAdapter;
import com.telsanix.module_user.mvp.ui.fragment.AssessmentReportFragment;
import com.telsanix.module_user.mvp.ui.fragment.SelfTestReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评估报告
 */
@Route(path = "/user/AssessmentReportActivity")
public class AssessmentReportActivity extends BaseActivity {

    @BindView(R2.id.rg_title_list)
    RadioGroup rg_title_list;
    @BindView(R2.id.viewPager)
    CustomViewPager viewPager;
    /**
     * Both buttons are held so that each branch of onRadioCheck can set the other button's label
     * back to the lighter grey.
     */
    @BindView(R2.id.rb_report_1)
    RadioButton rb_report_view_1;
    @BindView(R2.id.rb_report_2)
    RadioButton rb_report_view_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before the base class's onCreate runs, so its views already exist
        // when the base class gets control.
        setContentView(R.layout.activity_assessment_report);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        initViewPager();
    }

    private void initViewPager() {
        // Page order fixes the index mapping used below: index 0 is the assessment report, tied to
        // rb_report_1, and index 1 is the self-test report, tied to rb_report_2.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AssessmentReportFragment());
        fragments.add(new SelfTestReportFragment());
        PageFragmentAdapter pageFragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageFragmentAdapter);
        // If the first button is not already checked, checking it runs onRadioCheck, which sets
        // the label colors. The pager is then placed on page 0 explicitly.
        rg_title_list.check(R.id.rb_report_1);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist. Checking the matching button drives onRadioCheck,
                // which targets the page already shown, so the tabs follow a swipe.
                switch (position) {
                    case 0:
                        rg_title_list.check(R.id.rb_report_1);
                        break;
                    case 1:
                        rg_title_list.check(R.id.rb_report_2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnCheckedChanged({R2.id.rb_report_1, R2.id.rb_report_2})
    public void onRadioCheck(CompoundButton view, boolean check) {
        int id = view.getId();
        if (id == R.id.rb_report_1) {
            if (!check) {
                return;
            }
            // The selected label gets the darker color and the other button gets the lighter grey,
            // so one label stands out.
            view.setTextColor(Color.parseColor("#34373E"));
            viewPager.setCurrentItem(0, true);
            rb_report_view_2.setTextColor(Color.parseColor("#505051"));
        } else if (id == R.id.rb_report_2) {
            if (!check) {
                return;
            }
            view.setTextColor(Color.parseColor("#34373E"));
            viewPager.setCurrentItem(1, true);
            rb_report_view_1.setTextColor(Color.parseColor("#505051"));
        }
    }

    @Override
    @OnClick(R2.id.iv_back)
    public void onClick(View view) {
        // The keyboard is hidden before leaving, and the slide-right transition is applied after
        // onBackPressed starts the exit. Any exception is only printed.
        if (view.getId() == R.id.iv_back) {
            try {
                StringUtils.setKeyboardVisible(this, false);
                onBackPressed();//返回
                overrideSlideRight(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
