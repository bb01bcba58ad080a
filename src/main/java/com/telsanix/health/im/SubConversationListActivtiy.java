package com.telsanix.health.im;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telsanix.health.R;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 子会话列表，由布局中的 SubConversationListFragment 显示。
 */
public class SubConversationListActivtiy extends AppCompatActivity {

    /**
     * Fixed to PRIVATE; its only use is the type query parameter of the URI.
     */
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subconversationlist);
        SubConversationListFragment subConversationListFragment = (SubConversationListFragment)getSupportFragmentManager().findFragmentById(R.id.subconversationlist);


        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("subconversationlist")
                .appendQueryParameter("type", conversationType.getName()) // Conversation type
                .build();
        subConversationListFragment.setUri(uri);
    }
}
