/*
 * Stand-in for RongCloud IMKit (not served by any registry here): the conversations of one type,
 * built in code: a plain list, one row per conversation (its name and last message, the latest
 * first); a row opens its conversation.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SubConversationListFragment extends Fragment {
    private final Runnable refresh = this::refresh;
    private Conversation.ConversationType conversationType;
    private List<Message> latest = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /** rong://<package>/subconversationlist?type=<type> */
    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.fromName(uri.getQueryParameter("type"));
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String targetId = latest.get(position).getTargetId();
            RongIM.getInstance().startConversation(getActivity(), conversationType, targetId,
                    MessageListAdapter.nameOf(targetId));
        });
        RongIMClient.getInstance().addObserver(refresh);
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeObserver(refresh);
        adapter = null;
    }

    private void refresh() {
        if (adapter == null || conversationType == null) return;
        latest = RongIMClient.getInstance().getLatestMessages(conversationType);
        adapter.clear();
        for (Message message : latest) {
            // Rows show no avatar, unread count or time, all of which IMKit's conversation list
            // shows.
            adapter.add(MessageListAdapter.nameOf(message.getTargetId()) + "\n"
                    + MessageListAdapter.nameOf(message.getSenderUserId()) + ": " + MessageListAdapter.textOf(message));
        }
    }
}
