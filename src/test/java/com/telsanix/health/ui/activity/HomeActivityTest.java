/*
 * Drives HomeActivity under Robolectric with a TestBackend rule that logs in a seed account. The
 * tests cover which tab fragment is visible, the chat and push connections, the guide overlay, the
 * training-tab progress view, relogin on an RxBus event and a double back press. Each test builds
 * the activity through open, which runs setup and then drains the main looper. close tears the
 * activity down and wipes Hawk after every test, so stored values such as rc_uid do not carry into
 * the next test. shown picks out the visible tab by its hidden state.
 */
package com.telsanix.health.ui.activity;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.R;
import com.telsanix.module_circle.mvp.ui.fragment.RestoreCircleFragment;
import com.telsanix.module_health.mvp.ui.fragment.RestoreTrainingFragment;
import com.telsanix.module_health.mvp.ui.widget.CouponDialog;
import com.telsanix.module_user.mvp.ui.activity.LoginActivityNew;
import com.telsanix.module_user.mvp.ui.fragment.UserCenterFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen of a user logged in through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Robolectric's application, used as the Intent context and, through its shadow, to read the
     * activities the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");
    /**
     * Stays null when a test never calls open, which is why close checks it before tearing down.
     */
    private ActivityController<HomeActivity> controller;

    @After
    public void close() {
        // The lifecycle is reversed in order, pause then stop then destroy. Hawk.deleteAll runs
        // even when no activity was opened.
        if (controller != null) controller.pause().stop().destroy();
        Hawk.deleteAll();
    }

    private HomeActivity open(Intent intent) {
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Work posted to the main looper while the activity started is run here, so the assertions
        // see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Fragment shown(HomeActivity home) {
        // Only the three tab fragment types count, and any other fragment in the manager is
        // skipped. The first tab fragment that is not hidden is returned, or null when all are
        // hidden, so the instanceof checks then fail instead of throwing.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            boolean tab = fragment instanceof RestoreCircleFragment || fragment instanceof RestoreTrainingFragment
                    || fragment instanceof UserCenterFragment;
            if (tab && !fragment.isHidden()) return fragment;
        }
        return null;
    }

    @Test
    public void opensOnTrainingConnectsChatAndPushAndSwitchesTabs() {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        assertTrue(shown(home) instanceof RestoreTrainingFragment);
        assertTrue(home.findViewById(R.id.ll_tab_training).isSelected());
        // Both connections finish asynchronously, so both are awaited: first the uid app_1 stored
        // under rc_uid in Hawk, then a log line whose tag contains Push and whose message holds
        // that uid.
        await(() -> "app_1".equals(Hawk.get("rc_uid")));
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("app_1")
                && log.tag.contains("Push")));

        click(home.findViewById(R.id.ll_tab_circle));
        assertTrue(shown(home) instanceof RestoreCircleFragment);
        // Index 2 on switch_main_tab_bar selects the user tab. The next test shows that index 0
        // from the intent selects the circle tab.
        RxBus.get().post("switch_main_tab_bar", 2);
        // Drained so the bus event has been handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof UserCenterFragment);
        assertTrue(home.findViewById(R.id.ll_tab_user).isSelected());
    }

    @Test
    public void theTabComesFromTheIntent() {
        HomeActivity home = open(new Intent(app, HomeActivity.class).putExtra("indexTab", 0));
        assertTrue(shown(home) instanceof RestoreCircleFragment);
    }

    @Test
    public void theGuideEndsWithTheUsersCoupons() {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        // Guide images 0, 1, 2 and 4 each hide only themselves and leave the container up. Image 3
        // is tapped last because it closes the whole overlay and leads to the coupon dialog.
        for (int guide : new int[]{R.id.img_guide_0, R.id.img_guide_1, R.id.img_guide_2, R.id.img_guide_4}) {
            click(home.findViewById(guide));
            assertEquals(View.GONE, home.findViewById(guide).getVisibility());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.guide_container).getVisibility());
        click(home.findViewById(R.id.img_guide_3));
        assertEquals(View.GONE, home.findViewById(R.id.guide_container).getVisibility());
        // The dialog is awaited rather than checked at once, because it appears only after the
        // user's coupons arrive.
        await(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theTrainingTabShowsTheDaysProgress() {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        // A day count of 7 swaps the training tab's icon for its progress circle.
        RxBus.get().post("main_refresh_tab_num", 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.iv_tab_training_img).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_tab_training_circle).getVisibility());
    }

    @Test
    public void anExpiredLoginOpensTheLoginScreen() {
        open(new Intent(app, HomeActivity.class));
        // A userRelogin event carrying 401 must start LoginActivityNew. The started intent is read
        // from the application's shadow because the activity starts it.
        RxBus.get().post("userRelogin", "401");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        HomeActivity home = open(new Intent(app, HomeActivity.class));
        // The first press is consumed, so onKeyDown returns true, shows the hint toast and leaves
        // the activity running. The second press, with no looper time advanced in between,
        // finishes the activity.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
