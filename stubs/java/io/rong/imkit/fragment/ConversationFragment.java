/*
 * Stand-in for RongCloud IMKit (not served by any registry here): one conversation, built in code:
 * its messages in a plain list (kept up to date) above the input bar. The bar takes the app's id
 * "rc_extension" when the app defines one.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationFragment extends Fragment {
    private final Runnable refresh = this::refresh;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private RongExtension extension;

    /** rong://<package>/conversation/<type>?targetId=<id> */
    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        if (extension != null) extension.setConversation(this, conversationType, targetId);
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new MessageListAdapter(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        int id = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
        if (id != 0) extension.setId(id);
        root.addView(extension);
        if (targetId != null) extension.setConversation(this, conversationType, targetId);
        RongIMClient.getInstance().addObserver(refresh);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIMClient.getInstance().removeObserver(refresh);
        extension.detach();
        extension = null;
        adapter = null;
    }

    private void refresh() {
        if (adapter != null && targetId != null) {
            // The whole conversation is reloaded and redrawn on each change the client reports,
            // while IMKit's list loads history page by page.
            adapter.setMessages(RongIMClient.getInstance().getMessages(conversationType, targetId));
        }
    }
}
