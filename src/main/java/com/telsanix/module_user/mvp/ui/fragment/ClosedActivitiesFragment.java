/*
 * Shows a paged list of tasks with pull-to-refresh and load-more, using a SmartRefreshLayout
 * around a RecyclerView. Every request goes through TaskPresenter.loadTasks with the page field
 * and the constant 2. Results arrive in onLoaded, which uses page to decide whether to replace the
 * list or append to it, and then advances page. The tasks list is the one object given to
 * TaskAdapter, and it is changed in place before each notifyDataSetChanged.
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

public class ClosedActivitiesFragment extends BaseFragment implements TaskCallbacks.TaskListener {

    @BindView(R2.id.rv_system_msg_list)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R2.id.activities_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private TaskAdapter adapter;
    TaskPresenter presenter;
    private List<TaskBean.ItemContentBean> tasks;
    /**
     * The next page to request. It starts at 1, is reset to 1 by a refresh, and goes up by one
     * after each non-empty result.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activities_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.tasks = new ArrayList<>();
        this.adapter = new TaskAdapter(getActivity(), this.tasks);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        this.presenter = new TaskPresenter(this);
        this.presenter.loadTasks(this.page, 2);


        this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, so onLoaded sees page == 1 and clears
                // the old items.
                ClosedActivitiesFragment.this.page = 1;
                ClosedActivitiesFragment.this.presenter.loadTasks(ClosedActivitiesFragment.this.page, 2);
            }
        });

        this.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses page unchanged, since onLoaded has already moved it past the
                // last page received.
                ClosedActivitiesFragment.this.presenter.loadTasks(ClosedActivitiesFragment.this.page, 2);
            }
        });

    }

    @Override
    public void onLoaded(List<TaskBean.ItemContentBean> list) {
        // A callback after unbind finds null views and does nothing.
        if (ll_empty_view == null || recyclerView == null) {
            return;
        }

        if (list != null) {
            if (list.size() > 0) {
                ll_empty_view.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(true);

                // page is still 1 here only for the first page's result. Clearing before addAll
                // makes a refresh replace the list instead of duplicating it.
                if (page == 1) {//下拉刷新
                    smartRefreshLayout.finishRefresh();
                    this.tasks.clear();
                } else {//上拉加载
                    smartRefreshLayout.finishLoadMore();
                }

                this.tasks.addAll(list);
                this.adapter.notifyDataSetChanged();

                // Example: the first load returns 10 items and page goes from 1 to 2. The next
                // load-more asks for page 2. If page 2 comes back empty, the branch below ends
                // load-more.
                page++;
            } else {//没有更多数据了

                // An empty result past the first page means the end was reached. Load-more is
                // switched off until a non-empty result enables it again.
                if (page > 1) {//上拉加载更多的提示
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);//没有更多数据了
                    ToastUtil.show("没有更多数据了");
                } else {
                    // An empty first page clears any old items and shows the empty view.
                    smartRefreshLayout.finishRefresh();
                    this.tasks.clear();
                    this.adapter.notifyDataSetChanged();
                    ll_empty_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
        } else {
            // Both indicators are stopped because a null result can answer either a refresh or a
            // load-more. page is left unchanged.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // A null list with no items loaded yet shows the empty view and hides the list.
            if (this.tasks.isEmpty()) {
                ll_empty_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
