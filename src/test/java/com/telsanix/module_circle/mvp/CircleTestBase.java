package com.telsanix.module_circle.mvp;

import static com.telsanix.TestBackend.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telsanix.TestBackend;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.FollowBean;
import com.telsanix.net.callback.SimpleCallback;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The circle screens against the backend stand-in, logged in as the seed user who follows
 * column 2.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CircleTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");

    /** Follows or unfollows a column on the server, as another screen would. */
    protected static void follow(int column) {
        boolean[] done = new boolean[1];
        ApiRequests.postFollow("{\"id\":" + column + "}", new SimpleCallback<BaseResBean<FollowBean>>() {
            @Override
            public void onResult(BaseResBean<FollowBean> reply) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags a finger dy pixels down (up when negative) over a refresh layout laid out tall enough for all its content. */
    protected static void pull(View layout, int dy) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 4000);
        TestBackend.pull(layout, dy);
    }

    /** The next activity the app started, from any context. */
    protected Intent started() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
