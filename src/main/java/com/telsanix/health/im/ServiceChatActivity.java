/*
 * A chat screen with one fixed service account, built on the raw IM client rather than the kit's
 * conversation UI. It registers itself as the client's receive listener on create and clears it on
 * destroy. Sent texts and texts received from the service are appended to a list shared with
 * ChatMessageAdapter, so they become type 9 and type 1 rows.
 */
package com.telsanix.health.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsanix.health.R;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.net.bean.module_health.TaskBean;
import com.telsanix.net.toast.ToastUtil;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ServiceChatActivity extends BaseActivity implements RongIMClient.OnReceiveMessageListener {
    @BindView(R.id.et_send_msg_content)
    EditText et_send_msg_content;
    @BindView(R.id.rv_chat_content)
    RecyclerView rv_chat_content;
    ChatMessageAdapter messageAdapter;
    /**
     * Backing list for the adapter, shared by reference; it is only ever appended to, each append
     * followed by notifyItemInserted for the new last index.
     */
    List<TaskBean.ItemContentBean> messages = new ArrayList<>();
    /**
     * Every message is sent to this id, and only received messages whose sender id equals it are
     * shown.
     */
    String serviceTargetId="app_334";

    /**
     * Sends as a PRIVATE conversation with null push content and push data. A message sent lists
     * as the user's text (type 9).
     */
    public void sendTextMessage(final String text) {
        //构建文本消息实例
        TextMessage textMessage = TextMessage.obtain(text);
        // A row is added only after the client reports success, so a failed send leaves the list
        // unchanged and only shows a toast.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,serviceTargetId,textMessage,null,null,new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {}

            @Override
            public void onSuccess(Message message) {
                TaskBean.ItemContentBean item = new TaskBean.ItemContentBean();
                item.setType(9);
                item.setTitle(text);
                messages.add(item);
                // With four rows already listed, the new one sits at index 4, which is size - 1
                // after the add.
                messageAdapter.notifyItemInserted(messages.size() - 1);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtil.show("发送失败");
            }
        });
    }

    @OnClick(R.id.iv_send_msg)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_send_msg:

                // The text is trimmed before sending; an empty input is not filtered here.
                sendTextMessage(et_send_msg_content.getText().toString().trim());

                break;
        }

    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_chat);
        // The listener is set on the client class rather than on a view, so onDestroy must clear
        // it to stop callbacks into a destroyed activity.
        RongIMClient.setOnReceiveMessageListener(this);//注册消息监听


        rv_chat_content.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance that the send and receive paths append to.
        messageAdapter=new ChatMessageAdapter(this,messages);
        rv_chat_content.setAdapter(messageAdapter);



    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so no message is handed to this activity while it is
        // being torn down.
        RongIMClient.setOnReceiveMessageListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onReceived(Message message, int i) {

        // Logs the content of each received message. A text from the service lists as the other
        // side's text (type 1).
        Log.i("ServiceChatActivity","接收到消息"+message.getContent().toString());
        // Messages from other senders, or with non-text content, are logged but not listed.
        if (serviceTargetId.equals(message.getSenderUserId()) && message.getContent() instanceof TextMessage) {
            final TaskBean.ItemContentBean item = new TaskBean.ItemContentBean();
            item.setType(1);
            item.setTitle(((TextMessage) message.getContent()).getContent());
            // The append and the notify run together in one UI-thread Runnable, so the adapter
            // never sees the list grow without the matching notification; the item is built before
            // posting.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messages.add(item);
                    messageAdapter.notifyItemInserted(messages.size() - 1);
                }
            });
        }

        // Returns true for every message, whether it was listed or not.
        return true;
    }
}
