/*
 * Robolectric tests of the IM screens built on the Rong client. They cover the demo main screen's
 * two buttons, the login button, the conversation list, a clicked push and the extended message
 * list adapter. Each test starts with the client initialised and connected, and with a cached
 * display name for one target. Messages are sent through the client with empty callbacks. opened
 * resolves an intent through the package manager to the activity name the manifest maps it to.
 */
package com.telsanix.health.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsanix.health.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {
    private static final String CONVERSATION = "com.telsanix.health.im.ConversationActivity";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        RongIM.init(app, "key");
        RongIM.connect("app_1", new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {}
            public void onSuccess(String userId) {}
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
        // Only admin_5 gets a cached name. Other targets show their id instead, which the
        // conversation list test relies on.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("admin_5", "李医生", null));
    }

    private static void send(String targetId, String text) {
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, TextMessage.obtain(text),
                null, null, new IRongCallback.ISendMessageCallback() {
                    public void onAttached(Message message) {}
                    public void onSuccess(Message message) {}
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {}
                });
    }

    /** The activity of the app that the intent opens. */
    private String opened(Intent intent) {
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void demoScreenOpensThePrivateChatAndTheConversationList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.privateBtn).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(CONVERSATION, opened(chat));
        // The demo button opens a fixed target and title, passed as query parameters of the
        // intent's data URI.
        assertEquals("100", chat.getData().getQueryParameter("targetId"));
        assertEquals("sample_user", chat.getData().getQueryParameter("title"));

        main.findViewById(R.id.openBtn).performClick();
        assertEquals(SubConversationListActivtiy.class.getName(), opened(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void demoLoginButtonDoesNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn).performClick();
        // No activity is started and this one is not finishing, so the click has no visible
        // effect.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void conversationListShowsEachChatWithItsLastMessageAndOpensIt() {
        // One message is sent before the list screen is built and one after, so the list must also
        // pick up a conversation that changes while it is open.
        send("admin_5", "明天复诊");
        SubConversationListActivtiy activity = Robolectric.buildActivity(SubConversationListActivtiy.class).setup().get();
        send("admin_6", "收到");
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.subconversationlist).getView();
        // Each item is the title, a newline, then the sender and last text. The newest
        // conversation comes first, and the target without a cached name shows its id.
        assertEquals("admin_6\napp_1: 收到", list.getAdapter().getItem(0));
        assertEquals("李医生\napp_1: 明天复诊", list.getAdapter().getItem(1));

        // Position 1 is the older conversation, the one with a cached name, so the opened chat
        // carries that name as its title.
        list.performItemClick(null, 1, 1);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CONVERSATION, opened(chat));
        assertEquals("admin_5", chat.getData().getQueryParameter("targetId"));
        assertEquals("李医生", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void clickedPushOpensItsConversation() {
        // The broadcast is limited to the app's package and carries the target id and name, as a
        // clicked push does. The app's receiver must start that conversation.
        app.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(app.getPackageName())
                .putExtra("targetId", "admin_5").putExtra("targetUserName", "李医生"));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // started activity is read from the application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(CONVERSATION, opened(chat));
        assertEquals("admin_5", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void extendedMessageListShowsEachMessageWithItsSendersName() {
        // Caching a name for the sending user lets the row show that name in place of the sender
        // id.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("app_1", "张三", null));
        send("admin_7", "你好");
        MessageListAdapterEx adapter = new MessageListAdapterEx(app);
        adapter.setMessages(RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "admin_7"));
        // The row is built without a recycled view, against a plain parent.
        TextView row = (TextView) adapter.getView(0, null, new FrameLayout(app));
        assertEquals("张三: 你好", row.getText().toString());
    }
}
