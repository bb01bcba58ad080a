/*
 * Tests for the app's CallSignalSender as plugged into the Rong call library. A started video call
 * must go out as a text message. A signal to several members must reach each of them and answer
 * the callback once. A signal that cannot go out must answer with a single error. The shared
 * callback records each answer into a per-test list, and textTo reads the newest text stored for a
 * target.
 */
package com.telsanix.health.im;

import static org.junit.Assert.assertEquals;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.IRongCallSignalSender;
import io.rong.calllib.RongCallClient;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallSignalSenderTest {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    /**
     * Each test gets a new instance, so this list starts empty and holds only that test's answers.
     */
    private final List<String> answers = new ArrayList<>();
    private final IRongCallSignalSender.SendSignalCallback callback = new IRongCallSignalSender.SendSignalCallback() {
        public void onSuccess() { answers.add("success"); }
        public void onError() { answers.add("error"); }
    };

    @Before
    public void init() {
        // The client is initialised before any connect or send in a test.
        RongIM.init(RuntimeEnvironment.getApplication(), "key");
    }

    private static void connect() {
        RongIM.connect("app_1", new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {}
            public void onSuccess(String userId) {}
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
    }

    private static String textTo(String targetId) {
        List<Message> messages = RongIMClient.getInstance().getMessages(PRIVATE, targetId);
        // The last stored message is the newest. The cast expects a text message, so any other
        // content type fails the test.
        return ((TextMessage) messages.get(messages.size() - 1).getContent()).getContent();
    }

    @Test
    public void videoCallInvitationGoesOutThroughTheAppsSignalSender() {
        connect();
        // The app's sender is installed before the call starts, so the invitation goes through it.
        RongCallClient.setCallSignalSender(new CallSignalSender());
        RongCallKit.startSingleCall(RuntimeEnvironment.getApplication(), "admin_3", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        assertEquals("视频通话", textTo("admin_3"));
    }

    @Test
    public void signalReachesEveryMemberAndIsAnsweredOnce() {
        connect();
        new CallSignalSender().sendSignal(Arrays.asList("admin_1", "admin_2"),
                Message.obtain("admin_1", PRIVATE, TextMessage.obtain("语音通话")), "语音通话", "0", callback);
        // There are two recipients but only one answer, so the callback reports the send as a
        // whole rather than once per member.
        assertEquals(Arrays.asList("success"), answers);
        assertEquals("语音通话", textTo("admin_1"));
        assertEquals("语音通话", textTo("admin_2"));
    }

    @Test
    public void signalThatCannotGoOutIsAnsweredWithOneError() {
        // There is no connect here, and the push content and data are null. The send must fail,
        // and the callback still answers exactly once, with an error.
        new CallSignalSender().sendSignal(Arrays.asList("admin_1", "admin_2"),
                Message.obtain("admin_1", PRIVATE, TextMessage.obtain("语音通话")), null, null, callback);
        assertEquals(Arrays.asList("error"), answers);
    }
}
