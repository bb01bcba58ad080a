/*
 * Checks that a fragment built on BaseFragment gets RxBus events tagged "count_event" while its
 * host activity lives, and stops getting them once the activity is destroyed. The test adds the
 * fragment to a running activity, posts an event and drains the main looper before reading the
 * count. It then tears the activity down, posts again, and expects the count to be unchanged.
 */
package com.telsanix.health.common.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Adds up every integer posted under "count_event". Nothing here registers it with the bus, so
     * any delivery depends on BaseFragment doing that over the lifecycle.
     */
    public static class CountFragment extends BaseFragment {
        int count;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }

        @Subscribe(tags = {@Tag("count_event")})
        public void onCount(Integer value) {
            count += value;
        }
    }

    @Test
    public void fragmentHearsTheBusWhileItLives() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout container = new FrameLayout(controller.get());
        container.setId(View.generateViewId());
        controller.get().setContentView(container);
        CountFragment fragment = new CountFragment();
        // commitNow attaches the fragment at once, so it is in place before the first post.
        controller.get().getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        RxBus.get().post("count_event", 2);
        // Idling the main looper runs any work queued to it, so a delivered event is counted
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.count);

        // After pause, stop and destroy, the later 5 must not arrive, so the count stays 2 rather
        // than 7.
        controller.pause().stop().destroy();
        RxBus.get().post("count_event", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.count);
    }
}
