/*
 * Checks ToastUtil under Robolectric: plain text shows as a short toast at the bottom, empty or
 * null text shows nothing, and a call from another thread is queued and shown only once the main
 * looper runs.
 */
package com.telsanix.net.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Before
    public void init() {
        // Runs before each test, so every test starts with ToastUtil initialised with the
        // Robolectric application.
        ToastUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTextAtTheBottom() {
        ToastUtil.show("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void emptyTextShowsNothing() {
        ToastUtil.show("");
        ToastUtil.show(null);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void callFromAnotherThreadIsShownOnTheMainThread() throws Exception {
        Thread worker = new Thread(() -> ToastUtil.showFor("from worker", Toast.LENGTH_LONG));
        worker.start();
        worker.join();
        // The worker has finished, yet there is still no toast, so showFor queued its work for the
        // main looper instead of showing the toast on the worker.
        assertNull(ShadowToast.getLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
