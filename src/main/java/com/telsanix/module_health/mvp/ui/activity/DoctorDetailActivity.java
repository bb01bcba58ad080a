/*
 * Shows a doctor's profile and a paged list of user reviews for the doctor id passed in the
 * intent. onCreate wires the views, the expand/collapse toggle and the two adapters, turns off
 * pull-to-refresh, and starts both requests at once. The profile response fills the header text
 * and rebuilds three info rows in the shared infos list. Each review page is appended to the
 * shared evaluations list; pageIndex then advances, and load-more stays enabled only while fewer
 * reviews are held than the server's total. The infoOpened flag, flipped by the toggle, decides
 * how many info rows stay visible.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.widget.EXListView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.model.DoctorInfoBean;
import com.telsanix.module_health.mvp.ui.adapter.DoctorInfoAdapter;
import com.telsanix.module_health.mvp.ui.adapter.EvaluateAdapter;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.DoctorDetailInfoBean;
import com.telsanix.net.bean.module_health.EvaluateListBean;
import com.telsanix.net.bean.module_health.EvaluateValueBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生主页：资料（擅长、荣誉、简介，可展开）和分页的用户评价
 */
@Route(path = "/health/DoctorDetailActivity")
public class DoctorDetailActivity extends BaseActivity {
    @BindView(R2.id.rv_evaluate_list)
    RecyclerView mEvaluateRecyclerView;
    @BindView(R2.id.doctor_restore_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.ex_info_list)
    EXListView ex_info_list;
    @BindView(R2.id.open_or_close)
    TextView open_or_close;
    @BindView(R2.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R2.id.tv_doctor_desc)
    TextView tv_doctor_desc;
    @BindView(R2.id.tv_doctor_city)
    TextView tv_doctor_city;
    @BindView(R2.id.tv_doctor_year)
    TextView tv_doctor_year;
    @BindView(R2.id.evaluate_num)
    TextView evaluate_num;
    @BindView(R2.id.doctor_status)
    TextView doctor_status;
    @BindView(R2.id.tv_training_num)
    TextView tv_training_num;
    @BindView(R2.id.tv_plan_duration)
    TextView tv_plan_duration;
    @BindView(R2.id.tv_training_duration)
    TextView tv_training_duration;
    @BindView(R2.id.iv_user_head)
    ImageView userHead;
    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.doctor_evaluate_list)
    RelativeLayout doctor_evaluate_list;
    @BindView(R2.id.divide)
    View divide;

    private String doctorId;
    /**
     * Next review page to request, starting at 1. It moves forward only after a page that brought
     * records, so an empty page is requested again on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * Both lists are given to their adapters in onCreate and later changed in place with clear,
     * add and addAll, so the adapters keep the same list objects.
     */
    private List<EvaluateValueBean> evaluations = new ArrayList<>();
    private List<DoctorInfoBean> infos = new ArrayList<>();
    private DoctorInfoAdapter infoAdapter;
    private EvaluateAdapter evaluateAdapter;
    //资料是否全部展开
    private boolean infoOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        doctorId = getIntent().getStringExtra("doctorId");
        back.setOnClickListener(v -> finish());
        open_or_close.setOnClickListener(v -> {
            infoOpened = !infoOpened;
            showInfos();
        });
        infoAdapter = new DoctorInfoAdapter(this, infos);
        ex_info_list.setAdapter(infoAdapter);
        mEvaluateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new EvaluateAdapter(this, evaluations);
        mEvaluateRecyclerView.setAdapter(evaluateAdapter);
        // Only load-more is used: pages are appended and never reloaded from the start.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadEvaluations();
            }
        });
        loadDoctorInfo();
        // The profile and the first review page are requested together, and neither waits for the
        // other.
        loadEvaluations();
    }

    private void loadDoctorInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("doctorId", doctorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postDoctorInfo(obj.toString(), new SimpleCallback<BaseResBean<DoctorDetailInfoBean>>() {
            @Override
            public void onResult(BaseResBean<DoctorDetailInfoBean> bean) {
                // A null view field makes a late reply a no-op instead of writing to views that
                // are no longer bound.
                if (tv_doctor_name != null) {
                    showDoctorInfo(bean.getResult());
                }
            }
        });
    }

    private void showDoctorInfo(DoctorDetailInfoBean doctor) {
        Glide.with(this).load(doctor.getAvatar()).placeholder(R.drawable.doctor_teacher_default)
                .error(R.drawable.doctor_teacher_default).circleCrop().into(userHead);
        tv_doctor_name.setText(doctor.getDoctorName());
        tv_doctor_desc.setText(doctor.getGrade());
        tv_doctor_city.setText(doctor.getPracticePlace());
        // Working time is placed inside a fixed years label, so a value of 8 becomes "从业8年".
        tv_doctor_year.setText("从业" + doctor.getWorkingTime() + "年");
        doctor_status.setText(doctor.getUserStatus());
        tv_training_num.setText(String.valueOf(doctor.getServiceNum()));
        // The rate is shown as given with a percent sign added, so 96 becomes "96%".
        tv_plan_duration.setText(doctor.getRate() + "%");
        tv_training_duration.setText(String.valueOf(doctor.getServicePeopleNum()));
        // Clearing first keeps exactly three rows even if the profile is loaded more than once.
        infos.clear();
        infos.add(new DoctorInfoBean("擅长", doctor.getGoodAtDescribe()));
        infos.add(new DoctorInfoBean("荣誉", doctor.getHonor()));
        infos.add(new DoctorInfoBean("简介", doctor.getIntroduce()));
        showInfos();
    }

    /**
     * 收起时只显示第一项（擅长）
     */
    private void showInfos() {
        // Rebuilding from the adapter on each call picks up the latest infos. The loop starts at
        // 1, so row 0 is visible in both states, and with three rows a collapsed list hides rows 1
        // and 2.
        ex_info_list.removeAllItems();
        ex_info_list.fillFromAdapter();
        for (int i = 1; i < ex_info_list.getChildCount(); i++) {
            ex_info_list.getChildAt(i).setVisibility(infoOpened ? View.VISIBLE : View.GONE);
        }
        open_or_close.setText(infoOpened ? "收起" : "展开");
    }

    private void loadEvaluations() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("doctorId", doctorId);
            obj.put("current", pageIndex);
            // Page size is fixed at 10, so with pageIndex 3 the body asks for reviews 21 to 30.
            obj.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postEvaluateList(obj.toString(), new SimpleCallback<BaseResBean<EvaluateListBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (smartRefreshLayout != null)
                    smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onResult(BaseResBean<EvaluateListBean> bean) {
                // The layout field serves as the check that views are still bound before the page
                // is shown.
                if (smartRefreshLayout != null) {
                    showEvaluations(bean.getResult());
                }
            }
        });
    }

    private void showEvaluations(EvaluateListBean page) {
        smartRefreshLayout.finishLoadMore();
        // The header count comes from the server's total, not from how many reviews are loaded.
        evaluate_num.setText("用户评价(" + page.getTotal() + ")");
        if (page.getRecords() != null && page.getRecords().size() > 0) {
            evaluations.addAll(page.getRecords());
            evaluateAdapter.notifyDataSetChanged();
            pageIndex++;
        }
        // 没有评价时不显示评价栏
        int visibility = evaluations.isEmpty() ? View.GONE : View.VISIBLE;
        doctor_evaluate_list.setVisibility(visibility);
        divide.setVisibility(visibility);
        // Example: with a total of 23 and 20 held, load-more stays on; after a third page brings 3
        // more, 23 < 23 is false and load-more turns off. A page with no records leaves the count
        // unchanged, so load-more stays on while the total is higher.
        smartRefreshLayout.setEnableLoadMore(evaluations.size() < page.getTotal());
    }
}
