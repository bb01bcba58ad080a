/*
 * Tests SpecialCourseActivity, the column screen. open starts it with a categoryId extra and holds
 * it until its lesson list reaches a given size, which also means the column data has loaded. The
 * seed user follows column 2 but not column 1. The tests cover the column info and buy bar, follow
 * toggling, the follow_status post on leaving, reload on hybrid_refresh_special, the share
 * chooser, and which player a lesson opens. FollowListener counts follow_status posts. shows
 * compares an ImageView's drawable with a resource by ConstantState.
 */
package com.telsanix.module_circle.mvp.ui;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.mvp.CircleTestBase;
import com.telsanix.module_circle.mvp.ui.activity.RecVideoPlayerActivity;
import com.telsanix.module_circle.mvp.ui.activity.SpecialCourseActivity;
import com.telsanix.module_health.mvp.ui.activity.IjkMediaPlayerActivity;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SpecialCourseActivityTest extends CircleTestBase {

    public static class FollowListener {
        /**
         * Starts at 0 and is raised by one for each follow_status post while the listener is
         * registered.
         */
        int posts;

        @Subscribe(tags = {@Tag("follow_status")})
        public void onFollow(String ignored) {
            posts++;
        }
    }

    /**
     * column becomes the categoryId extra, and lessons is the item count the list must reach
     * before the controller is returned.
     */
    private ActivityController<SpecialCourseActivity> open(int column, int lessons) {
        ActivityController<SpecialCourseActivity> controller = Robolectric.buildActivity(SpecialCourseActivity.class,
                new Intent(app, SpecialCourseActivity.class).putExtra("categoryId", column)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_course_content);
        await(() -> list.getAdapter().getItemCount() == lessons);
        return controller;
    }

    private static boolean shows(ImageView view, int drawable) {
        // Two getDrawable calls for the same resource give different objects that share a
        // ConstantState, so equal states mean the same icon.
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void columnShowsItsInfoAndLessonsAndSellsItself() {
        SpecialCourseActivity screen = open(2, 1).get();
        assertEquals("颈椎专栏", text(screen, R.id.tv_course_name));
        assertEquals("1800播放", text(screen, R.id.tv_vis_count));
        assertEquals("运动医学专家", text(screen, R.id.tv_doctor_intro));
        // Column 2 is not bought, so the buy bar shows with the column's price in the button text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_course_buy).getVisibility());
        assertEquals("购买（ ¥ 29.9 ）", text(screen, R.id.tv_course_buy));
        View lesson = row(screen.findViewById(R.id.rv_course_content), 0);
        assertEquals("颈椎病的预防", ((TextView) lesson.findViewById(R.id.tv_info_title)).getText().toString());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.tv_course_label).getVisibility());

        // Buying opens HybridPageActivity on the column's buy page, with HYBRID_REFRESH_SPECIAL as
        // the source extra.
        screen.findViewById(R.id.tv_course_buy).performClick();
        Intent buy = started();
        assertEquals(HybridPageActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(backend.api.baseUrl() + "h5/buy/col2", buy.getStringExtra("url"));
        assertEquals(HybridRefreshType.HYBRID_REFRESH_SPECIAL, buy.getSerializableExtra("source"));
        // Tapping a lesson of an unbought column leads to the same buy page instead of a player.
        lesson.performClick();
        assertEquals(backend.api.baseUrl() + "h5/buy/col2", started().getStringExtra("url"));
    }

    @Test
    public void followTogglesAndLeavingTellsMyColumns() {
        FollowListener listener = new FollowListener();
        RxBus.get().register(listener);
        ActivityController<SpecialCourseActivity> controller = open(2, 1);
        ImageView follow = controller.get().findViewById(R.id.iv_follow);
        // Column 2 starts followed. Unfollowing and then following again brings it back to its
        // first state, and leaving after that must post nothing.
        assertTrue(shows(follow, R.drawable.followed));
        follow.performClick();
        await(() -> shows(follow, R.drawable.follow));
        follow.performClick();
        await(() -> shows(follow, R.drawable.followed));
        // Draining the looper after destroy gives any queued post a chance to arrive before
        // checking that none did.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listener.posts);

        controller = open(2, 1);
        // This time a single unfollow is left in place when the screen closes, and that must yield
        // exactly one follow_status post.
        controller.get().findViewById(R.id.iv_follow).performClick();
        ImageView unfollowed = controller.get().findViewById(R.id.iv_follow);
        await(() -> shows(unfollowed, R.drawable.follow));
        controller.pause().stop().destroy();
        await(() -> listener.posts == 1);
        RxBus.get().unregister(listener);
    }

    @Test
    public void paymentRefreshReloadsTheColumn() {
        ImageView follow = open(1, 2).get().findViewById(R.id.iv_follow);
        assertTrue(shows(follow, R.drawable.follow));
        // follow(1) changes the server outside the screen. Only the hybrid_refresh_special post
        // makes the screen reload and show the followed icon.
        follow(1);
        RxBus.get().post("hybrid_refresh_special", "");
        await(() -> shows(follow, R.drawable.followed));
    }

    @Test
    public void sharePosterHandsThePictureToTheChooser() {
        SpecialCourseActivity screen = open(1, 2).get();
        screen.findViewById(R.id.iv_share_content).performClick();
        Intent chooser = started();
        // The chooser wraps the send intent in EXTRA_INTENT, and the send intent must carry a
        // stream for the poster picture.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lessonsPlayInTheirChannelsPlayer() {
        SpecialCourseActivity screen = open(1, 2).get();
        // In column 1, lesson 1 is a plain video, which opens RecVideoPlayerActivity with the
        // lesson's file URL.
        row(screen.findViewById(R.id.rv_course_content), 1).performClick();
        Intent plain = started();
        assertEquals(RecVideoPlayerActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(backend.api.baseUrl() + "files/cv12.mp4", plain.getStringExtra("videoUrl"));

        // Column 3 has one lesson. Its divider is hidden, and its tap starts a player intent with
        // planId 3, channel 0 and a courseList.
        screen = open(3, 1).get();
        View lesson = row(screen.findViewById(R.id.rv_course_content), 0);
        assertEquals(View.GONE, lesson.findViewById(R.id.line_divide).getVisibility());
        lesson.performClick();
        Intent vod = started();
        assertEquals(3, vod.getIntExtra("planId", 0));
        assertEquals(0, vod.getIntExtra("channel", -1));
        assertEquals("cv31", ((List<VideoItemsBean>) vod.getSerializableExtra("courseList")).get(0).getVideoId());
        // The player is then built from that same intent, to show that the extras are enough for
        // it to load.
        IjkMediaPlayerActivity player = Robolectric.buildActivity(IjkMediaPlayerActivity.class, vod).setup().get();
        View error = player.findViewById(com.telsanix.module_health.R.id.ll_play_error);
        // The wait ends once either the error view shows or the loading view is gone. A load
        // failure then fails the assert instead of hanging the wait.
        await(() -> error.isShown() || !player.findViewById(com.telsanix.module_health.R.id.ll_load_video).isShown());
        assertEquals(View.GONE, error.getVisibility());
    }
}
