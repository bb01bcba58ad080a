/*
 * Shows a paged list of message-detail records of category 1, with pull-to-refresh and load-more,
 * and tracks whether any message was marked read here. onCreate builds the adapter over the shared
 * messages list and asks MessagePresenter2 for page 1. Each page arrives in onRecords, which
 * replaces or extends messages and moves pageIndex forward. Marking a message read goes from
 * onPageChanged to the presenter and comes back through onFlag, which sets hasRead. Leaving the
 * screen reports hasRead to the caller as result code 1, and pausing stops any audio playback.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.AudioPlayer;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.MessageDetailCallbacks;
import com.telsanix.module_user.mvp.callback.PageCallback;
import com.telsanix.module_user.mvp.presenter.MessagePresenter2;
import com.telsanix.module_user.mvp.ui.adapter.PrivateMsgAdapter;
import com.telsanix.net.bean.module_user.MessageDetailBean;
import com.telsanix.net.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/PrivateMessageActivity")
public class PrivateMessageActivity extends BaseActivity implements PageCallback,
        MessageDetailCallbacks.MessageDetailListener{
    @BindView(R2.id.lv_private_message)
    ListView listView;
    private PrivateMsgAdapter adapter;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    private List<MessageDetailBean.RecordsBean> messages;
    @BindView(R2.id.message_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it to 1, and it advances only
     * after a non-empty page arrives, so a null or empty load asks for the same page again.
     */
    private int pageIndex;
    private MessagePresenter2 messagePresenter;
    /**
     * Holds the value from the most recent onPageChanged, which onFlag later hands to
     * adapter.refreshItem.
     */
    private int type;
    private boolean hasRead;//时候有消息被阅读，返回到消息列表页面的时候需要更新。


    public PrivateMessageActivity() {
        messages = new ArrayList<>();
        pageIndex = 1;
    }


    /**
     * Stores type before asking the presenter to mark the message read, because onFlag needs it
     * when the result comes back.
     */
    @Override
    public void onPageChanged(int type, int readStatus) {
        this.type = type;
        messagePresenter.markMessageRead(readStatus);
    }

    @Override
    public void onRecords(List<MessageDetailBean.RecordsBean> records) {
        // Returns early once the bound views have been nulled, for example after unbind, so a late
        // callback touches no cleared view.
        if (ll_empty_view == null || listView == null) return;
        // A null list ends both the refresh and the load-more indicators. The empty view replaces
        // the list only if nothing was loaded before, so earlier pages stay visible.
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
            // Page 1 replaces the list. For example, with pageIndex 1 and 10 records, messages
            // becomes those 10 and pageIndex goes to 2, so the next load-more asks for page 2 and
            // appends to them.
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
            // An empty page after the first means the end of the data: load-more is turned off
            // until a later non-empty page turns it back on. An empty first page clears the list
            // and shows the empty view.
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
     * 停止播放器，并重置所有消息的播放状态。
     */
    public void clearPlayingState() {
        if (messages.size() > 0) {
            for (MessageDetailBean.RecordsBean record : messages) {
                record.setPlaying(false);
            }
        }
        AudioPlayer.getInstance().stop();
        adapter.notifyDataSetChanged();
    }

    /**
     * The back key and the back icon both finish with result code 1 and the readStatus extra, so
     * the caller learns whether any message was marked read here.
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
        // The layout is set before super.onCreate, and listView is used just after that call
        // returns, so the bound view fields must be filled in by then.
        setContentView(R.layout.activity_private_message);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.WHITE);
        adapter = new PrivateMsgAdapter(this, messages);
        listView.setAdapter(adapter);
        messagePresenter = new MessagePresenter2(this);
        // The first load asks for category 1, page 1. The refresh listener resets pageIndex before
        // reloading, while load-more sends the current pageIndex unchanged.
        messagePresenter.loadMessageDetails(1, pageIndex);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                messagePresenter.loadMessageDetails(1,pageIndex);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                messagePresenter.loadMessageDetails(1,pageIndex);
            }
        });
    }


    /**
     * Leaving the screen stops the shared AudioPlayer and clears every record's playing flag, so
     * no row still shows as playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearPlayingState();
    }
}
