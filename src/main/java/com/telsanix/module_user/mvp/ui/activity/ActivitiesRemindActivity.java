/*
 * Lists type-2 message records a page at a time through MessagePresenter2: pull-to-refresh reloads
 * page 1 and load-more asks for the next page, while onRecords merges each reply into the shared
 * messages list the adapter shows. When onPageChanged reports a message, it is marked read on the
 * backend. A true onFlag reply then redraws that row and records that something was read, and back
 * hands that flag to the caller.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.MessageDetailCallbacks;
import com.telsanix.module_user.mvp.callback.PageCallback;
import com.telsanix.module_user.mvp.presenter.MessagePresenter2;
import com.telsanix.module_user.mvp.ui.adapter.MessageListAdapter2;
import com.telsanix.net.bean.module_user.MessageDetailBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动提醒：消息中心第三行（类型 2）的消息列表，打开一条即标为已读
 */
public class ActivitiesRemindActivity extends BaseActivity implements PageCallback,
        MessageDetailCallbacks.MessageDetailListener {
    private ListView listView;
    private LinearLayout ll_empty_view;
    private SmartRefreshLayout smartRefreshLayout;
    private List<MessageDetailBean.RecordsBean> messages = new ArrayList<>();
    /**
     * Next page to request: starts at 1, is reset to 1 by refresh and advances only after a page
     * with records is merged.
     */
    private int pageIndex = 1;
    private MessagePresenter2 presenter;
    private MessageListAdapter2 adapter;
    /**
     * Row of the last mark-read request, kept so the onFlag reply redraws that row.
     */
    private int position;
    private boolean hasRead;

    @Override
    public void onPageChanged(int position, int messageId) {
        this.position = position;
        presenter.markMessageRead(messageId);
    }

    @Override
    public void onRecords(List<MessageDetailBean.RecordsBean> records) {
        // A null reply stops both spinners and keeps any rows already shown; the empty view
        // appears only when nothing is held.
        if (records == null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            ll_empty_view.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        if (records.size() > 0) {
            ll_empty_view.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setEnableLoadMore(true);
            // pageIndex still names the page just received, since it only advances below: with
            // pageIndex 1 the 20 fetched records replace the list and pageIndex becomes 2; with
            // pageIndex 2 they are appended and it becomes 3.
            if (pageIndex == 1) {
                smartRefreshLayout.finishRefresh();
                messages.clear();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
            messages.addAll(records);
            adapter.notifyDataSetChanged();
            pageIndex++;
        } else if (pageIndex > 1) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(false);
            ToastUtil.show("没有更多数据了");
        } else {
            smartRefreshLayout.finishRefresh();
            ll_empty_view.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFlag(boolean flag) {
        // A false reply leaves both the row and hasRead as they were.
        if (flag) {
            hasRead = true;
            adapter.refreshVisibleItem(listView, position);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("readStatus", hasRead);
        // Result code 1 with readStatus tells the caller whether any message was read here.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activities_remind);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.WHITE);
        listView = findViewById(R.id.lv_activities_reminds);
        ll_empty_view = findViewById(R.id.ll_empty_view);
        smartRefreshLayout = findViewById(R.id.message_refresh_layout);
        findViewById(R.id.iv_back).setOnClickListener(this);
        adapter = new MessageListAdapter2(this, messages);
        listView.setAdapter(adapter);
        presenter = new MessagePresenter2(this);
        presenter.loadMessageDetails(2, pageIndex);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadMessageDetails(2, pageIndex);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex already points past the last merged page, so no increment is needed
                // here.
                presenter.loadMessageDetails(2, pageIndex);
            }
        });
    }
}
