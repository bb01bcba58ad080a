/*
 * Shows a paged list of message-detail records of category 0, with pull-to-refresh and load-more,
 * and records whether any message was marked read. onCreate builds the adapter over the shared
 * messages list and requests page 1. Each page comes back through onRecords, which replaces or
 * extends messages and moves pageIndex forward. A mark-read request starts in onPageChanged and
 * its result returns through onFlag, which sets hasRead. Both back paths finish with result code 1
 * and the readStatus extra.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.MessageDetailCallbacks;
import com.telsanix.module_user.mvp.callback.PageCallback;
import com.telsanix.module_user.mvp.presenter.MessagePresenter2;
import com.telsanix.module_user.mvp.ui.adapter.TaskRemindAdapter;
import com.telsanix.net.bean.module_user.MessageDetailBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TaskRemindActivity extends BaseActivity implements PageCallback,
        MessageDetailCallbacks.MessageDetailListener {
    @BindView(R2.id.lv_task_reminds)
    ListView listView;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    private List<MessageDetailBean.RecordsBean> messages;
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and it advances only after a
     * non-empty page, so a null or empty load retries the same page.
     */
    private int pageIndex;
    @BindView(R2.id.message_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private MessagePresenter2 presenter;
    private TaskRemindAdapter adapter;
    /**
     * The value from the latest onPageChanged, which onFlag later passes to adapter.refreshItem.
     */
    private int type;
    private boolean hasRead;//时候有消息被阅读，返回到消息列表页面的时候需要更新。

    public TaskRemindActivity() {
        messages = new ArrayList<>();
        pageIndex = 1;
    }


    /**
     * type must be stored before the presenter is called, because onFlag reads it when the
     * mark-read result arrives.
     */
    @Override
    public void onPageChanged(int type, int page) {
        this.type = type;
        presenter.markMessageRead(page);
    }

    @Override
    public void onRecords(List<MessageDetailBean.RecordsBean> records) {
        // Returns early once unbind has nulled the views, so a late callback does nothing.
        if (ll_empty_view == null || listView == null) return;
        // A null list stops both indicators. The empty view is shown only if no page was ever
        // loaded, so records already on screen stay visible.
        if (records == null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (messages.isEmpty()) {
                ll_empty_view.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            return;
        }
        if (records != null && records.size() > 0) {
            ll_empty_view.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setEnableLoadMore(true);
            // Page 1 replaces the list. For example, with pageIndex 1 and 8 records, messages
            // holds those 8 and pageIndex becomes 2, so the next load-more requests page 2 and
            // appends.
            if (pageIndex == 1) {
                smartRefreshLayout.finishRefresh();
                messages.clear();
            }else{
                smartRefreshLayout.finishLoadMore();
            }
            messages.addAll(records);
            adapter.notifyDataSetChanged();
            pageIndex++;

        }else{
            // An empty page after the first turns load-more off and shows a toast. An empty first
            // page clears messages and shows the empty view.
            if(pageIndex > 1){
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setEnableLoadMore(false);
                ToastUtil.show("没有更多数据了");
            }else {
                smartRefreshLayout.finishRefresh();
                messages.clear();
                adapter.notifyDataSetChanged();
                ll_empty_view.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFlag(boolean flag) {
        if (flag) {
            //之前未读的消息变为已读。 更新这个页面。
            hasRead = true;
            adapter.refreshItem(listView, type);
        }
    }

    /**
     * Reports hasRead to the caller with result code 1 so it can tell whether anything was read,
     * the same way the back icon does.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("readStatus", hasRead);
        setResult(1, intent);
        finish();
    }

    @Override
    @OnClick(R2.id.iv_back)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            Intent intent = new Intent();
            intent.putExtra("readStatus", hasRead);
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_remind);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.WHITE);
        adapter = new TaskRemindAdapter(this, messages);
        listView.setAdapter(adapter);
        presenter = new MessagePresenter2(this);
        // Requests category 0, page 1. The refresh listener resets pageIndex before reloading,
        // while load-more sends the current pageIndex unchanged.
        presenter.loadMessageDetails(0, pageIndex);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadMessageDetails(0,pageIndex);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMessageDetails(0, pageIndex);
            }
        });
    }



}
