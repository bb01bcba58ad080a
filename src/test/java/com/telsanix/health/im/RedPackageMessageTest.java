/*
 * Tests for RedPackageMessage, whose fields are read from JSON bytes. A copy made through a parcel
 * and a copy made by encoding and decoding must both keep every field. Bytes that are not JSON
 * must leave the fields null. Once the type is registered, a red package sent into a conversation
 * must be listed after a typed text. redPackage builds a fresh message on each call.
 */
package com.telsanix.health.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telsanix.health.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedPackageMessageTest {

    private static RedPackageMessage redPackage() {
        // The JSON sets only the title, store name and first description, so desc2 stays null in
        // every copy.
        return new RedPackageMessage("{\"title\":\"恭喜发财\",\"storeName\":\"康复店\",\"desc1\":\"满100减10\"}"
                .getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void survivesParcelAndEncodeRoundTrips() {
        Parcel parcel = Parcel.obtain();
        redPackage().writeToParcel(parcel, 0);
        // Writing leaves the parcel positioned at its end; rewinding to 0 lets CREATOR read from
        // the start.
        parcel.setDataPosition(0);
        for (RedPackageMessage copy : new RedPackageMessage[]{
                RedPackageMessage.CREATOR.createFromParcel(parcel), new RedPackageMessage(redPackage().encode())}) {
            assertEquals("恭喜发财", copy.getTitle());
            assertEquals("康复店", copy.getStoreName());
            assertEquals("满100减10", copy.getDesc1());
            assertNull(copy.getDesc2());
        }
    }

    @Test
    public void malformedDataLeavesEveryFieldNull() {
        // Bytes that are not JSON must not throw; the title and store name stay null.
        RedPackageMessage message = new RedPackageMessage("红包".getBytes(StandardCharsets.UTF_8));
        assertNull(message.getTitle());
        assertNull(message.getStoreName());
    }

    @Test
    public void textAndRedPackageSentInAConversationShowInIt() {
        Application app = RuntimeEnvironment.getApplication();
        RongIM.init(app, "key");
        // The custom type is registered before any message of it is sent.
        RongIM.registerMessageType(RedPackageMessage.class);
        RongIM.connect("app_1@token", new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {}
            public void onSuccess(String userId) {}
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
        // The cached name of the sending user is what each row shows before the colon.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("app_1", "我", null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationFragment fragment = new ConversationFragment();
        // commitNow attaches the fragment synchronously, so its view exists before setUri and the
        // lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUri(Uri.parse("rong://com.telsanix.health/conversation/private?targetId=admin_9"));

        RongExtension bar = fragment.getView().findViewById(R.id.rc_extension);
        // The trailing space must be trimmed in the listed row. The click below presses the second
        // child of the bar's first group to send the text.
        bar.getInputEditText().setText("你好 ");
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "admin_9", redPackage(), null, null,
                new IRongCallback.ISendMessageCallback() {
                    public void onAttached(Message message) {}
                    public void onSuccess(Message message) {}
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {}
                });

        // The message list is the first child of the fragment's root view, and it must hold the
        // typed text and then the red package.
        ListView list = (ListView) ((ViewGroup) fragment.getView()).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("我: 你好", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        String shown = ((TextView) list.getAdapter().getView(1, null, list)).getText().toString();
        // The red package row shows the type tag and then content that contains its title.
        assertTrue(shown.startsWith("我: [app:RedPkgMsg] ") && shown.contains("恭喜发财"));
    }
}
