/*
 * Sends the broadcast JPush delivers when a notification is opened, with JSON extras, then checks
 * where the app's receiver sends the user. Postcard navigations are read from a static list filled
 * by a shadow. Chat opens are read from the intents recorded as started activities. setUp clears
 * the list and stores a login bean with a token in Hawk under "loginbean". Tests that first start
 * DownloadActivity have a screen running; those that start none go through the path where home is
 * opened first. tearDown finishes every screen through AppManager and wipes Hawk, so no state
 * carries over between tests.
 */
package com.telsanix.health.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.DownloadActivity;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.net.bean.module_health.LiveInfoBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;

/**
 * An opened notification reaches the manifest's JPush receiver, which routes it by its type: what
 * it hands ARouter (path, extras, flags) is recorded here in place of the navigation, since the
 * route table is joined at merge. Alias and tag results reach PushOperationManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyJPushMessageReceiverTest.RecordingPostcard.class)
public class MyJPushMessageReceiverTest {
    /**
     * Both flags together; the tests expect every navigation to the home screen to carry this
     * pair.
     */
    private static final int HOME_FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records each postcard navigated to instead of routing it. */
    @Implements(Postcard.class)
    public static class RecordingPostcard {
        /**
         * Static because Robolectric makes one shadow per Postcard; every shadow adds to this one
         * list, which setUp empties.
         */
        static final List<Postcard> navigated = new ArrayList<>();
        /**
         * Robolectric injects the shadowed Postcard here, so the recorded entry still holds its
         * path, extras and flags.
         */
        @RealObject
        private Postcard postcard;

        @Implementation
        protected Object navigation() {
            navigated.add(postcard);
            // Returning null stands in for the route result, so no screen is actually opened by
            // ARouter.
            return null;
        }
    }

    @Before
    public void setUp() {
        RecordingPostcard.navigated.clear();
        // Gson fills only the token. The tests treat the presence of this bean under "loginbean"
        // as a logged-in user.
        ResultLoginBean login = new com.google.gson.Gson().fromJson("{\"token\":\"t1\"}", ResultLoginBean.class);
        Hawk.put("loginbean", login);
    }

    @After
    public void tearDown() {
        // Closes screens a test left open, so a test that starts none really has nothing running.
        AppManager.getInstance().exitApp();
        Hawk.deleteAll();
    }

    @Test
    public void serviceNotificationOpensTheServiceDetail() {
        // With a screen running, a type 5 open is expected to make a single navigation with only
        // FLAG_ACTIVITY_NEW_TASK.
        Robolectric.buildActivity(DownloadActivity.class).setup();
        open("{\"type\":\"5\",\"id\":\"12\"}");

        Postcard postcard = only();
        assertEquals("/health/ServiceDetailActivity", postcard.getPath());
        // id and type arrive as the JSON strings "12" and "5" but are expected as int extras.
        assertEquals(12, postcard.getExtras().getInt("id"));
        assertEquals(5, postcard.getExtras().getInt("type"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, postcard.getFlags());
    }

    @Test
    public void typeZeroOpensHomeOnTopOfTheStack() {
        Robolectric.buildActivity(DownloadActivity.class).setup();
        // Type 0 is expected to go to the home screen with HOME_FLAGS.
        open("{\"type\":\"0\"}");

        Postcard postcard = only();
        assertEquals("/main/HomeActivity", postcard.getPath());
        assertEquals(HOME_FLAGS, postcard.getFlags());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // With the login bean removed, a type 1 open must go to the login screen instead.
        Hawk.delete("loginbean");
        Robolectric.buildActivity(DownloadActivity.class).setup();
        open("{\"type\":\"1\",\"id\":\"3\"}");

        assertEquals("/user/LoginActivityNew", only().getPath());
    }

    @Test
    public void coldStartOpensHomeThenTheTab() {
        // No screen is started, so two navigations are expected: home first, then a second one
        // with indexTab 2 for type 27, both with HOME_FLAGS.
        open("{\"type\":\"27\"}");

        List<Postcard> navigated = RecordingPostcard.navigated;
        assertEquals(2, navigated.size());
        assertEquals("/main/HomeActivity", navigated.get(0).getPath());
        assertEquals(HOME_FLAGS, navigated.get(0).getFlags());
        assertEquals(2, navigated.get(1).getExtras().getInt("indexTab"));
        assertEquals(HOME_FLAGS, navigated.get(1).getFlags());
    }

    @Test
    public void liveNotificationCarriesTheRoom() {
        Robolectric.buildActivity(DownloadActivity.class).setup();
        // Keys are spelled as the payload sends them, "passsword" included; its value is expected
        // back as the viewer token in the LiveInfoBean.
        open("{\"type\":\"8\",\"doctorName\":\"张医生\",\"roomId\":\"R1\",\"userId\":\"U1\",\"passsword\":\"pw\",\"viewerName\":\"李明\"}");

        Postcard postcard = only();
        assertEquals("/health/LivePlayActivity", postcard.getPath());
        LiveInfoBean live = (LiveInfoBean) postcard.getExtras().getSerializable("liveInfo");
        assertEquals("R1", live.getRoomId());
        assertEquals("pw", live.getViewerToken());
        assertEquals("李明", live.getViewerName());
    }

    @Test
    public void chatNotificationOpensTheConversationOrTheOrder() {
        Activity current = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Type 23 in state 2 opens the conversation through a started intent rather than a
        // postcard. Its URI carries targetId and a title made of the doctor name, a colon and the
        // text for that state.
        open("{\"type\":\"23\",\"state\":2,\"id\":\"admin_11\",\"doctorName\":\"张医生\"}");
        Intent chat = shadowOf(current).getNextStartedActivity();
        assertEquals("admin_11", chat.getData().getQueryParameter("targetId"));
        assertEquals("张医生:已结束", chat.getData().getQueryParameter("title"));

        // only() requires exactly one recorded postcard after both opens, which also shows the
        // type 23 open navigated none. orderId comes back as a long 5001 and skipType as 1.
        open("{\"type\":\"15\",\"state\":0,\"orderId\":\"5001\"}");
        Postcard postcard = only();
        assertEquals("/health/OnlineAssessActivity", postcard.getPath());
        assertEquals(5001L, postcard.getExtras().getLong("orderId"));
        assertEquals(1, postcard.getExtras().getInt("skipType"));
    }

    @Test
    public void coldStartChatNotificationOpensTheConversation() {
        AppManager.getInstance().exitApp(); // no screen left open by an earlier test
        // With nothing open, type 15 in state 1 is expected to navigate home first. It then starts
        // the chat from the application, so the intent must have FLAG_ACTIVITY_NEW_TASK, and its
        // title is the bare name.
        open("{\"type\":\"15\",\"state\":1,\"id\":\"admin_11\",\"doctorName\":\"张医生\"}");

        assertEquals("/main/HomeActivity", RecordingPostcard.navigated.get(0).getPath());
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("admin_11", chat.getData().getQueryParameter("targetId"));
        assertEquals("张医生", chat.getData().getQueryParameter("title"));
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aliasResultReachesTheOperationManager() {
        // The alias result is not returned to the caller. The test scans the captured logs for the
        // INFO line PushOperationManager writes with the alias and sequence 4.
        JPushInterface.setAlias(app, 4, "app_1");
        shadowOf(Looper.getMainLooper()).idle();

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.tag.equals("PushOperationManager") && item.type == Log.INFO
                    && item.msg.equals("alias app_1 succeeded, sequence 4");
        }
        assertTrue(logged);
    }

    /** The broadcast JPush sends when the user opens a notification with these extras. */
    private void open(String extras) {
        // Category and package are set to the app's package so the broadcast reaches the app's
        // receiver. KIND_NOTIFICATION_OPENED marks an opened notification, and EXTRA_EXTRA carries
        // the JSON.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_KIND, JPushInterface.KIND_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Robolectric runs broadcast receivers on the main looper, so idling it makes the receiver
        // finish before open returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails the test unless exactly one navigation was recorded, then returns it.
     */
    private static Postcard only() {
        assertEquals(1, RecordingPostcard.navigated.size());
        return RecordingPostcard.navigated.get(0);
    }
}
