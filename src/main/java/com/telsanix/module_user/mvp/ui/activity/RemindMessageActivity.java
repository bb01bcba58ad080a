/*
 * Shows the list of reminder tasks and keeps the stored unread-message count in step. onCreate
 * loads the list through MessagePresenter2, which reports back through onTasks. onCount saves a
 * count and broadcasts it. When a screen started for a result from here returns code 1 with
 * readStatus true, both the list and the unread count are reloaded.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.MessageDetailCallbacks;
import com.telsanix.module_user.mvp.presenter.MessagePresenter2;
import com.telsanix.module_user.mvp.ui.adapter.MsgRemindListRvAdapter;
import com.telsanix.net.bean.module_user.MsgTaskBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/RemindMessageActivity")
public class RemindMessageActivity extends BaseActivity implements MessageDetailCallbacks.MsgTaskListener {

    @BindView(R2.id.rv_message_list)
    RecyclerView rv_message_list;
    private MsgRemindListRvAdapter adapter;
    /**
     * Shared with the adapter. onTasks changes it in place, so the adapter sees new data without
     * being rebuilt.
     */
    private List<MsgTaskBean> messages;
    private MessagePresenter2 presenter;

    public RemindMessageActivity() {
        messages = new ArrayList<>();
    }

    @Override
    public void onTasks(List<MsgTaskBean> tasks) {
        // A null result leaves the current list untouched, while a non-null result, even an empty
        // one, replaces it entirely.
        if (tasks != null) {
            messages.clear();
            messages.addAll(tasks);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCount(int count) {
        // Negative counts are ignored. Otherwise the count is saved under sp_msg_num and posted
        // with the tag email_refresh, so subscribers to that tag receive the new number.
        if (count >= 0) {
            Hawk.put("sp_msg_num", count);
            RxBus.get().post("email_refresh", count);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with readStatus true is what PrivateMessageActivity and TaskRemindActivity
        // set when they close after a message was marked read. Any other result leaves the screen
        // as it is.
        if(resultCode == 1){
            if(data != null){
                boolean readStatus = data.getBooleanExtra("readStatus",false);
                if(readStatus){
                    Log.i("RemindMessageActivity","更新页面。。。。。");
                    presenter.loadRemindList();
                    presenter.loadUnreadCount();
                }
            }
        }
    }

    @Override
    @OnClick(R2.id.iv_back)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remind_message);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.WHITE);
        adapter = new MsgRemindListRvAdapter(this, messages);
        rv_message_list.setLayoutManager(new LinearLayoutManager(this));
        rv_message_list.setAdapter(adapter);
        presenter = new MessagePresenter2(this);
        presenter.loadRemindList();
    }
}
