/*
 * Shows a training course screen whose views are injected by TrainingCourseActivity_ViewBinding.
 * onCreate inflates the layout, sets the status bar, and stores courseId and planId from the
 * launching intent before calling initData, whose body is empty. The back button closes the
 * screen. The buy button opens ReportWebviewActivity with buyUrl, and the showVideos callback has
 * an empty body.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.health.common.widget.ReportWebviewActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.TrainPlanContract;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TrainingCourseActivity extends BaseActivity implements TrainPlanContract.CourseView{
    //视图
    @BindView(R2.id.rl_parent_view) RelativeLayout rl_parent_view;
    @BindView(R2.id.vod_img) ImageView vod_img;
    @BindView(R2.id.tv_course_name) TextView tv_course_name;
    @BindView(R2.id.tv_course_duration) TextView tv_course_duration;
    @BindView(R2.id.scroll_view) MyScrollView scroll_view;
    @BindView(R2.id.layout_top_title) RelativeLayout layout_top_title;
    @BindView(R2.id.btn_left_view) ImageView btn_left_view;
    @BindView(R2.id.tv_course_intro) TextView tv_course_intro;
    @BindView(R2.id.rv_course_content) RecyclerView rv_course_content;
    @BindView(R2.id.ll_course_buy) LinearLayout ll_course_buy;
    @BindView(R2.id.tv_course_buy) TextView tv_course_buy;
    @BindView(R2.id.vod_top_title) TextView vod_top_title;

    /**
     * Set only in onCreate, and -1 when the launching intent carries no "courseId" extra.
     */
    private int courseId;
    /**
     * Set only in onCreate, and -1 when the launching intent carries no "planId" extra.
     */
    private int planId;
    private String buyUrl;

    private List<VideoItemsBean> videoItems = new ArrayList<>();

    /**
     * The binding class routes clicks from both views here through debouncing listeners. The
     * annotation uses R2 ids because annotation values must be compile-time constants, while the
     * runtime comparison below uses R ids.
     */
    @OnClick({R2.id.btn_left_view,R2.id.tv_course_buy})
    public void OnClick(View v){
        int id = v.getId();
        if(id == R.id.btn_left_view){
            finish();
        } else if(id == R.id.tv_course_buy){
            openReport();
        }
    }

    @Override
    public void showVideos(List<VideoItemsBean> videoList) {

    }

    /**
     * Passes buyUrl under the "url" extra and a "title" extra to ReportWebviewActivity, then
     * starts it on top of this screen.
     */
    public void openReport() {
        Intent intent = new Intent(this, ReportWebviewActivity.class);
        intent.putExtra("url", buyUrl);
        intent.putExtra("title", "");
        startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_course);
        StatusBarUtil.setDarkMode(this,false);
        Intent intent = getIntent();
        // getIntExtra returns the given default of -1 when the extra is absent.
        courseId = intent.getIntExtra("courseId",-1);
        planId = intent.getIntExtra("planId",-1);
        initData();

    }

    private void initData() {
    }
}
