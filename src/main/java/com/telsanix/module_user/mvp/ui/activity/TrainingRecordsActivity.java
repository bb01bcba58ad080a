/*
 * Shows a paged list of training records inside a pull-to-refresh layout and leaves the fetching
 * to TrainingRecordPresenter, which reports back through onTrainings. Each request sends the
 * record type from the launching Intent and the current page number. onTrainings turns every
 * record into a title row followed by its course rows, all in courseList, the list the adapter
 * draws. The page counter and the isLoading flag are shared by the refresh listener, the load-more
 * listener and the callback. A result for page 1 replaces the list, and a result for a later page
 * appends to it.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.TrainingCallbacks;
import com.telsanix.module_user.mvp.presenter.TrainingRecordPresenter;
import com.telsanix.module_user.mvp.ui.adapter.TrainingRvAdapter;
import com.telsanix.net.bean.module_health.CourseListBean;
import com.telsanix.net.bean.module_user.TrainingRecordBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/TrainingRecordsActivity")
public class TrainingRecordsActivity extends BaseActivity implements TrainingCallbacks.TrainingListener{

    @BindView(R2.id.rv_order_list)
    RecyclerView recyclerView;

    @BindView(R2.id.order_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;

    private TrainingRecordPresenter presenter;
    /**
     * Set before a request and cleared in onTrainings; only the refresh listener checks it, so a
     * pull-to-refresh is ignored while another result is still pending.
     */
    private boolean isLoading;
    /**
     * The next page to request; it starts at 1 and moves up by one after each non-empty result.
     */
    private int page = 1;
    private int recordType;
    private TrainingRvAdapter adapter;
    /**
     * Flattened rows for the adapter: title beans (setTitleType(true)) mixed with course beans.
     * The adapter gets this same list object, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<CourseListBean> courseList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_records);
        // Missing extra falls back to type 0.
        recordType = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Marked as loading before the first request so a pull-to-refresh can't start a second
        // page-1 load until this one answers.
        isLoading = true;
        presenter = new TrainingRecordPresenter(this);
        presenter.loadTrainingRecords(recordType, page);
        adapter = new TrainingRvAdapter(this, courseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isLoading) {
                    return;
                }
                isLoading = true;
                // Going back to page 1 makes onTrainings clear the old rows instead of appending.
                page = 1;
                presenter.loadTrainingRecords(recordType, page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points one past the last page loaded, because onTrainings
                // increments it after each non-empty result.
                presenter.loadTrainingRecords(recordType, page);
            }
        });
    }

    @Override
    public void onTrainings(List<TrainingRecordBean> records) {
        // Cleared before the view check, so refresh is unblocked even when the result arrives
        // after the views were unbound.
        isLoading = false;
        // The bound views become null after the ViewBinding's unbind, so a late result stops here.
        if (ll_empty_view == null | recyclerView == null) {
            return;
        }
        if (records != null) {
            if (records.size() > 0) {
                ll_empty_view.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // Load-more is switched back on here because reaching the end of the data turns it
                // off.
                smartRefreshLayout.setEnableLoadMore(true);
                // page 1 is either the first load or a refresh, so the accumulated rows are
                // dropped. For example, after pages 1 and 2 a refresh resets page to 1 and this
                // branch clears the list.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    courseList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // Two records with 3 and 2 courses add 2 title rows plus 5 course rows, 7 rows in
                // all. Each course also takes its record's source as its type.
                for (TrainingRecordBean record : records) {
                    CourseListBean titleBean = new CourseListBean();
                    titleBean.setDate(record.getStartDate());
                    titleBean.setType(record.getSource());
                    titleBean.setTitleType(true);
                    courseList.add(titleBean);
                    for (CourseListBean courseBean : record.getCourseList()) {
                        courseBean.setType(record.getSource());
                        courseList.add(courseBean);
                    }
                }
                adapter.notifyDataSetChanged();
                // Only a non-empty page moves the counter, so an empty or null result leaves the
                // same page to retry.
                page++;
            } else {
                // An empty page after the first means the end of the data: load-more is closed and
                // disabled until a later non-empty page turns it back on.
                if (page > 1) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                    ToastUtil.show("没有更多数据了");
                } else {
                    // An empty first page, from the initial load or a refresh, clears any old rows
                    // and shows the empty view in place of the list.
                    smartRefreshLayout.finishRefresh();
                    courseList.clear();
                    adapter.notifyDataSetChanged();
                    ll_empty_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // A null result with nothing loaded hides the list and shows the empty view.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (courseList.isEmpty()) {
                ll_empty_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only the back button is bound, and it just closes the screen.
     */
    @OnClick({R2.id.iv_back})
    @Override
    public void onClick(View view) {
        int clickViewId = view.getId();
        if (clickViewId == R.id.iv_back) {
            finish();
        }
    }
}
