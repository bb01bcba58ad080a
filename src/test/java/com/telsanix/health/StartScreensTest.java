/*
 * Drives the loading screen, the splash screen and the first-run guide under Robolectric. Most
 * tests move the main looper's clock forward and then read the next activity the app started. A
 * logged-in user is made by storing a login bean under "loginbean" in Hawk, and logOut deletes it
 * after every test so no login carries over to the next one. nextScreen skips permission-request
 * intents, so each check sees the next real screen.
 */
package com.telsanix.health;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.util.SpUtil;
import com.telsanix.health.ui.activity.HomeActivity;
import com.telsanix.module_user.mvp.ui.activity.LoginActivityNew;
import com.telsanix.module_user.mvp.ui.activity.TransparentActivity;
import com.telsanix.net.bean.module_user.ResultLoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app's start: the two launcher screens and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * These are granted up front in the tests that let the loading screen run its timer. The
     * refused-permission test passes them, in this order, to the request fragment's callback.
     */
    private static final String[] LOADING_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        Hawk.delete("loginbean");
    }

    private static void logIn() {
        // The bean carries only a token; loadingWaitsOutTheSplashThenGoesToLoginOrHome shows that
        // this is enough for the loading screen to go to Home.
        ResultLoginBean bean = new ResultLoginBean();
        bean.setToken("a-token");
        Hawk.put("loginbean", bean);
    }

    private Intent nextScreen() {
        Intent next;
        // Drains permission-request intents and returns the first other started activity, or null
        // when the queue runs out.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    @Test
    public void loadingWaitsOutTheSplashThenGoesToLoginOrHome() {
        shadowOf(app).grantPermissions(LOADING_PERMISSIONS);
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Nothing has started at 1900 ms, but something has by 2100 ms, so the loading screen's
        // delay falls between 1.9 s and 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextScreen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(TransparentActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(loading.isFinishing());

        // The same screen with a login bean present goes to Home instead of TransparentActivity.
        logIn();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        shadowOf(app).grantPermissions(LOADING_PERMISSIONS);
        // Both instances are destroyed before their delay ends. After 3 s nothing has started,
        // logged in or not, so destroying the screen stops its pending start.
        Robolectric.buildActivity(LoadingActivity.class).setup().pause().stop().destroy();
        logIn();
        Robolectric.buildActivity(LoadingActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextScreen());
    }

    @Test
    public void aRefusedPermissionShowsItsToastAndTheSplashGoesOn() {
        FragmentActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The first fragment is taken to be the one that asked for the permissions; 1024 is the
        // request code its callback is given.
        Fragment request = loading.getSupportFragmentManager().getFragments().get(0);
        int[] refused = new int[LOADING_PERMISSIONS.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        request.onRequestPermissionsResult(1024, LOADING_PERMISSIONS, refused);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("您已禁止该权限，需要重新开启", ShadowToast.getTextOfLatestToast());
        assertEquals(TransparentActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void splashOpensLoginAfterTwoSeconds() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array, because the lambda below can only change the contents of an
        // effectively final variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextScreen()) != null);
        assertEquals(LoginActivityNew.class.getName(), next[0].getComponent().getClassName());
        // the timer's thread finishes the splash just after it starts the login
        await(splash::isFinishing);
    }

    @Test
    public void aLauncherBroughtToFrontClosesAtOnce() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash finishes during setup and starts
        // nothing.
        Intent resumed = new Intent(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, resumed).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(nextScreen());
    }

    @Test
    public void guideShowsFourPagesAndItsLastOneCloses() {
        Activity guide = Robolectric.buildActivity(ViewPagerHealthActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // No page the pager currently holds shows its close button while the first page is
        // current.
        assertNull(shownClose(pager));
        // Jumps to the last page (index 3) without animation, then idles so the pager creates that
        // page's views.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        shownClose(pager).performClick();
        assertEquals(TransparentActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Closing the guide stores version_code 1 through SpUtil.
        assertEquals(1, SpUtil.getInt2("version_code", 0));
    }

    private static View shownClose(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page the pager holds is expected to contain the close button; the first visible
            // one is returned.
            View close = pager.getChildAt(i).findViewById(R.id.btn_close_guide);
            if (close.getVisibility() == View.VISIBLE) return close;
        }
        return null;
    }
}
