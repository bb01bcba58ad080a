/*
 * A launcher screen with three buttons. One opens the IM kit's conversation list for five
 * conversation types, one starts a private chat with a fixed user, and the voice button gets a
 * listener that does nothing. Views are looked up through getCachedView, which keeps findViewById
 * results in a map keyed by id.
 */
package com.telsanix.health.im;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.telsanix.health.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public final class MainActivity extends AppCompatActivity {
    /**
     * Raw-typed map from view id to View, created on the first getCachedView call and null until
     * then.
     */
    private HashMap viewCache;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_new);
        // Each of the five type names maps to false; the map is final so the anonymous click
        // listener below can capture it.
        final Map conversationTypes = new HashMap();
        conversationTypes.put(Conversation.ConversationType.PRIVATE.getName(), false);
        conversationTypes.put(Conversation.ConversationType.NONE.getName(), false);
        conversationTypes.put(Conversation.ConversationType.DISCUSSION.getName(), false);
        conversationTypes.put(Conversation.ConversationType.GROUP.getName(), false);
        conversationTypes.put(Conversation.ConversationType.SYSTEM.getName(), false);
        ((Button)this.getCachedView(R.id.openBtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                RongIM.getInstance().startConversationList(MainActivity.this, conversationTypes);
            }
        });
        ((Button)this.getCachedView(R.id.privateBtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Target id "100" and name "sample_user" match an entry LoginActivity puts in its
                // user map.
                RongIM.getInstance().startPrivateChat(MainActivity.this, "100", "sample_user");
            }
        });
        ((Button)this.getCachedView(R.id.voiceBtn)).setOnClickListener(NoOpClickListener.INSTANCE);
    }

    public View getCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached view is reused. A miss calls findViewById and stores the result even when it is
        // null, and since a stored null reads as a miss, an id that is not in the layout is looked
        // up again on every call.
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);

        }

        return view;
    }
}
