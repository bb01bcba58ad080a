/*
 * Stand-in for RongCloud IMKit (not served by any registry here): the rows of a conversation, one
 * plain text line each: "<sender's name>: <text>" (a type other than text shows its object name
 * and encoded content).
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<Message> list) {
        messages.clear();
        for (Message message : list) messages.add(UIMessage.obtain(message));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessage().getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, messages.get(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        TextView view = new TextView(context);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    /**
     * Every row is the same plain text line, while IMKit draws each message type with its own
     * provider, with avatars and sent and received messages set apart.
     */
    protected void bindView(View v, int position, UIMessage uiMessage) {
        Message message = uiMessage.getMessage();
        ((TextView) v).setText(nameOf(message.getSenderUserId()) + ": " + textOf(message));
    }

    /** A user's name from the user-info cache or provider; the id when neither has one. */
    public static String nameOf(String userId) {
        UserInfo info = RongIM.getInstance().getUserInfo(userId);
        return info != null && info.getName() != null ? info.getName() : userId;
    }

    public static String textOf(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        return "[" + message.getObjectName() + "] " + new String(content.encode(), StandardCharsets.UTF_8);
    }
}
