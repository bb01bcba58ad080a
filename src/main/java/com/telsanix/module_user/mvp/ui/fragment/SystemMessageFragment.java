/*
 * Lists system messages page by page with pull-to-refresh and load-more, and shows an empty-state
 * layout when there are none. Once the view exists, onActivityCreated attaches a SystemMsgAdapter
 * over the messages list, creates a MessagePresenter and asks for the first page. Both swipe
 * gestures call loadMessages again, and the presenter replies through onRecords. pageNum is the
 * page to ask for next, which ties the requests to the way results are handled.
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
import com.telsanix.module_user.mvp.callback.MessageCallbacks;
import com.telsanix.module_user.mvp.presenter.MessagePresenter;
import com.telsanix.module_user.mvp.ui.adapter.SystemMsgAdapter;
import com.telsanix.net.bean.module_user.ResultMessageBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:系统消息fragment
 */

public class SystemMessageFragment extends BaseFragment implements MessageCallbacks.MessageListener {
    @BindView(R2.id.rv_system_msg_list)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R2.id.message_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private List<ResultMessageBean.RecordsBean> messages;
    private SystemMsgAdapter adapter;
    MessagePresenter presenter;
    /**
     * Starts at 1. A refresh is the only thing that resets it, and it is incremented only when a
     * non-empty page is applied.
     */
    private int pageNum = 1;

    public SystemMessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_system_msg, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messages = new ArrayList<>();
        adapter = new SystemMsgAdapter(messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        presenter = new MessagePresenter(this);
        // Every call here passes 0 first and pageNum second.
        presenter.loadMessages(0, pageNum);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting pageNum to 1 before requesting makes onRecords drop the old messages
                // instead of appending to them.
                pageNum = 1;
                presenter.loadMessages(0, pageNum);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page pageNum already points to, one past the last page shown.
                presenter.loadMessages(0, pageNum);
            }
        });
    }

    @Override
    public void onRecords(List<ResultMessageBean.RecordsBean> records) {

        // Returns early if the reply comes after unbind has nulled the bound views.
        if (ll_empty_view == null || recyclerView == null) {
            return;
        }
        if (records != null) {

            if (records.size() > 0) {
                ll_empty_view.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(true);
                // pageNum 1 means a first page, so the old rows are dropped. A higher value means
                // load-more, so the rows are added, e.g. with pageNum 2 they go after page 1.
                if (pageNum == 1) {
                    smartRefreshLayout.finishRefresh();
                    messages.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }

                messages.addAll(records);

                adapter.notifyDataSetChanged();
                // For example, pageNum goes from 2 to 3, ready for the next load-more.
                pageNum++;
            } else {
                // An empty reply past the first page disables load-more and shows a "no more data"
                // toast. A refresh that returns rows enables it again.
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
            // Null is handled as a failed request and both indicators stop. The empty layout
            // replaces the list only when no messages were ever shown.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (messages.isEmpty()) {
                ll_empty_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }
}
