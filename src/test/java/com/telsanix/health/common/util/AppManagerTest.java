/*
 * Checks AppManager's record of open BaseActivity screens. Each screen started through
 * Robolectric's setup is expected to be tracked. Lookups go by simple class name, returnToActivity
 * finishes the screens above a named one, finishActivity finishes every instance of a class, and
 * exitApp finishes the rest. The three screen classes differ only in name, so each is told apart
 * by that name.
 */
package com.telsanix.health.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.telsanix.health.common.R;
import com.telsanix.health.common.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    public static class HomeScreen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Adds nothing; its simple name "ListScreen" is what the name-based lookups match.
     */
    public static class ListScreen extends HomeScreen {
    }

    public static class DetailScreen extends HomeScreen {
    }

    /**
     * setup takes the activity through create, start and resume, so it is the current screen when
     * returned.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    @Test
    public void returnToActivityFinishesTheOnesAbove() {
        HomeScreen home = open(HomeScreen.class);
        ListScreen list = open(ListScreen.class);
        DetailScreen detail = open(DetailScreen.class);
        // hasActivity takes a simple class name string, not a Class.
        assertTrue(AppManager.getInstance().hasActivity("ListScreen"));

        // Home is the lowest of the three, so list and detail above it are finished and home
        // becomes the current screen.
        AppManager.getInstance().returnToActivity("HomeScreen");

        assertTrue(list.isFinishing());
        assertTrue(detail.isFinishing());
        assertFalse(home.isFinishing());
        assertSame(home, AppManager.getInstance().currentActivity());
        // Finished screens must also be dropped from the record, not just finished.
        assertFalse(AppManager.getInstance().hasActivity("ListScreen"));
    }

    @Test
    public void finishActivityAndExitAppCloseScreens() {
        ListScreen first = open(ListScreen.class);
        DetailScreen detail = open(DetailScreen.class);
        ListScreen second = open(ListScreen.class);

        // Both ListScreen instances are finished while the DetailScreen between them is not, so
        // matching goes by class over the whole record, not by position.
        AppManager.getInstance().finishActivity(ListScreen.class);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(detail.isFinishing());

        AppManager.getInstance().exitApp();
        assertTrue(detail.isFinishing());
        // After exitApp no current activity remains.
        assertSame(null, AppManager.getInstance().currentActivity());
    }
}
