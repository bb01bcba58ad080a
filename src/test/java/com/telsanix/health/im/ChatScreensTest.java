/*
 * Robolectric tests of the chat screens against a test backend. They cover the private
 * conversation opened through RongIM, its title and input bar, the customer service chat and the
 * adapter for doctor messages. Before each test the client connects with the Rong token from the
 * backend's login and stores the returned user id in Hawk under "rc_uid". After each test Hawk is
 * emptied, so no stored value carries into the next test. openChat starts a conversation from a
 * throwaway activity, checks that the intent resolves to ConversationActivity, then builds that
 * activity from the same intent.
 */
package com.telsanix.health.im;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.R;
import com.telsanix.net.bean.module_health.TaskBean;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rule supplies the backend and its login for each test, and the connect step reads that
     * login's Rong token.
     */
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    @Before
    public void connect() {
        // as the home screen does on start: connect with the login's token and keep the Rong id
        RongIM.connect(backend.login.getRongCloudToken(), new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {}
            public void onSuccess(String userId) {
                Hawk.put("rc_uid", userId);
            }
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
    }

    @After
    public void tearDown() {
        Hawk.deleteAll();
    }

    /** The conversation RongIM opens for this target and title. */
    private ConversationActivity openChat(String targetId, String title) {
        // The caller exists only to capture the started intent; it is not the activity under test.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RongIM.getInstance().startConversation(caller, Conversation.ConversationType.PRIVATE, targetId, title);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Resolving through the package manager checks that the manifest maps this intent to
        // ConversationActivity, not just that some intent was sent.
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    private static RongExtension inputBar(ConversationActivity chat) {
        return chat.findViewById(R.id.rc_extension);
    }

    @Test
    public void conversationShowsTheTextAndRedPackageSentInIt() {
        ConversationActivity chat = openChat("admin_11", "在线问诊");
        assertEquals("在线问诊", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // User info reaches the client asynchronously, so the test waits until it is present
        // before reading the name.
        await(() -> RongIM.getInstance().getUserInfo("admin_11") != null);
        assertEquals("张医生", RongIM.getInstance().getUserInfo("admin_11").getName());

        RongExtension bar = inputBar(chat);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The trailing space must be trimmed away in the listed row. The click below presses the
        // second child of the bar's first group to send the text.
        bar.getInputEditText().setText("腰还疼 ");
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        // The red package goes out directly through the client, with its fields as UTF-8 JSON
        // bytes. It must then show in the same list as the typed text.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "admin_11",
                new RedPackageMessage("{\"title\":\"恭喜发财\",\"storeName\":\"康复店\"}".getBytes(StandardCharsets.UTF_8)), null, null,
                new IRongCallback.ISendMessageCallback() {
                    public void onAttached(Message message) {}
                    public void onSuccess(Message message) {}
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {}
                });

        // The message list is the first child of the conversation fragment's root view.
        ListView list = (ListView) ((ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView()).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("liming: 腰还疼", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        String redPackage = ((TextView) list.getAdapter().getView(1, null, list)).getText().toString();
        // The row shows the type tag followed by content that includes the title. The whole row
        // text is the failure message, so a mismatch shows what was rendered.
        assertTrue(redPackage, redPackage.startsWith("liming: [app:RedPkgMsg] ") && redPackage.contains("恭喜发财"));
    }

    @Test
    public void endedConversationShowsTheNameAndHidesTheInputBar() {
        // A title made of a name, a colon and an end marker shows only the name. The input bar
        // becomes INVISIBLE, so it is hidden but keeps its space.
        ConversationActivity chat = openChat("admin_12", "陈医生:已结束");
        assertEquals("陈医生", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.INVISIBLE, inputBar(chat).getVisibility());
    }

    @Test
    public void serviceChatListsTheTextItSendsToTheService() {
        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class).setup().get();
        ((TextView) chat.findViewById(R.id.et_send_msg_content)).setText(" 我的订单还没发货 ");
        // The spaces around the typed text must be trimmed, both in the list row and in the
        // message sent.
        chat.findViewById(R.id.iv_send_msg).performClick();

        RecyclerView list = chat.findViewById(R.id.rv_chat_content);
        // The recycler view has no children to count until it gets a measure and layout pass;
        // measure(0, 0) passes unspecified specs for both axes.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        assertEquals("我的订单还没发货", ((TextView) list.getChildAt(0)).getText().toString());
        // The first message stored for this target must carry the trimmed text.
        Message sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "app_334").get(0);
        assertEquals("我的订单还没发货", ((TextMessage) sent.getContent()).getContent());

        // the service's reply, as the client hands it to the receive listener
        chat.onReceived(new Message(Conversation.ConversationType.PRIVATE, "app_334", "app_334", TextMessage.obtain("已为您催促发货"), 2), 0);
        // After onReceived adds the reply, a second layout pass is needed before its row appears
        // as the second child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals("已为您催促发货", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void chatAdapterShowsTheDoctorsText() {
        TaskBean.ItemContentBean reply = new TaskBean.ItemContentBean();
        // With type 1 set, the adapter must bind the title as the row's text.
        reply.setType(1);
        reply.setTitle("请按时训练");
        ChatMessageAdapter adapter = new ChatMessageAdapter(app, Collections.singletonList(reply));
        // createViewHolder and bindViewHolder are the public entry points a RecyclerView itself
        // calls, so the adapter is tested without a list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("请按时训练", ((TextView) row.itemView).getText().toString());
    }
}
