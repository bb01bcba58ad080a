/*
 * Shows a paged list of task items with pull-to-refresh and load-more, falling back to an
 * empty-state view when there is nothing to show. onActivityCreated builds the list and adapter,
 * creates a TaskPresenter and requests the first page. Both swipe listeners call the same
 * loadTasks method, and the presenter answers through onLoaded. The shared pageNum field is the
 * page to request next, so its value when a reply arrives decides whether the rows are replaced or
 * extended.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.TaskCallbacks;
import com.telsanix.module_user.mvp.presenter.TaskPresenter;
import com.telsanix.module_user.mvp.ui.adapter.TaskAdapter;
import com.telsanix.net.bean.module_health.TaskBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:参与的活动Fragment
 */
public class StartedActivitiesFragment extends BaseFragment implements TaskCallbacks.TaskListener {
    @BindView(R2.id.rv_system_msg_list)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R2.id.activities_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private List<TaskBean.ItemContentBean> tasks;
    private TaskAdapter adapter;

    TaskPresenter presenter;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page is applied, so
     * a failed or empty load-more asks for the same page again.
     */
    private int pageNum = 1;

    public StartedActivitiesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activities_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tasks = new ArrayList<>();
        adapter = new TaskAdapter(getActivity(), tasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


        presenter = new TaskPresenter(this);
        presenter.loadTasks(pageNum,1);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes onLoaded treat the reply as a first page: it
                // ends the refresh animation and clears the old rows.
                pageNum = 1;
                presenter.loadTasks(pageNum,1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here, because pageNum already points one past the last page appended.
                presenter.loadTasks(pageNum,1);
            }
        });

    }

    /*
    * 显示任务列表
    * */
    @Override
    public void onLoaded(List<TaskBean.ItemContentBean> resultTaskBean) {
        // A reply can arrive after unbind has nulled the view fields, so it returns instead of
        // touching null views.
        if (ll_empty_view == null || recyclerView == null) {
            return;
        }
        if (resultTaskBean != null) {
            if (resultTaskBean.size() > 0) {
                ll_empty_view.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(true);
                // pageNum 1 means the initial load or a refresh, so the rows are replaced; after
                // pages 1 and 2 pageNum is 3, so the reply is appended.
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                    tasks.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                tasks.addAll(resultTaskBean);

                adapter.notifyDataSetChanged();
                pageNum++;
            } else {
                // An empty page after the first ends paging: load-more is switched off and a "no
                // more data" toast appears. A later non-empty reply turns load-more back on.
                if (pageNum > 1) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                    ToastUtil.show("没有更多数据了");
                } else {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    smartRefreshLayout.finishRefresh();
                }
            }
        } else {
            // A null list counts as a failed load, and both animations are stopped because the
            // trigger is unknown. The empty view replaces the list only if no rows were loaded
            // before, so existing rows stay visible.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (tasks.isEmpty()) {
                ll_empty_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }
}
