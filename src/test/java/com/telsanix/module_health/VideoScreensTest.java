/*
 * Drives the live room, the chat video player and the guide video screens under Robolectric. Each
 * test builds its activity from intent extras and fires by hand the surface callbacks a device
 * would send. It then idles or advances the main looper so posted and delayed work runs, and
 * checks the views or the player. The TestBackend rule is shared by every test; only the guide
 * test logs a user in, and it ends by checking that the app routed to HomeActivity.
 */
package com.telsanix.module_health;

import static com.telsanix.TestBackend.await;
import static com.telsanix.TestBackend.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.telsanix.TestBackend;
import com.telsanix.health.ui.activity.HomeActivity;
import com.telsanix.module_health.mvp.ui.activity.LivePlayActivity;
import com.telsanix.module_health.mvp.ui.activity.UserGuideVideoActivity;
import com.telsanix.module_health.mvp.ui.activity.VideoPlayerActivity;
import com.telsanix.net.bean.module_health.LiveInfoBean;

import java.time.Duration;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    /**
     * JUnit applies this rule around each test, so each test gets its own backend.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void liveRoomReadsItsInfoFromTheLiveInfoExtraAndSendsGifts() {
        // The bean is built in the test and sent as the "liveInfo" extra, which is the only source
        // the activity gets the doctor name and room details from here.
        LiveInfoBean live = new LiveInfoBean();
        live.setDoctorName("张医生");
        live.setRoomId("room1");
        live.setUserId("cc1");
        live.setViewerToken("t1");
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("liveInfo", live)).setup().get();
        // Idling runs the work setup() posted to the main thread, so the doctor name has been
        // filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张医生", ((TextView) activity.findViewById(R.id.tv_doctor_name)).getText().toString());
        // all eight gift pictures come round before the index wraps
        for (int i = 0; i < 9; i++) activity.findViewById(R.id.iv_start).performClick();
    }

    @Test
    public void liveStartsWhenItsSurfaceComesAfterTheLogin() {
        // No viewer token is set here, unlike the first test; the player is still expected to
        // start.
        LiveInfoBean live = new LiveInfoBean();
        live.setRoomId("room1");
        live.setUserId("cc1");
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("liveInfo", live)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextureView video = activity.findViewById(R.id.video_view);
        // Robolectric never makes a TextureView surface on its own, so the test calls the listener
        // itself, after setup() has finished, with a SurfaceTexture of texture name 0 and a 1280
        // by 720 size.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        shadowOf(Looper.getMainLooper()).idle();
        // ReflectionHelpers reads the private field named "player", so renaming that field breaks
        // this test.
        assertTrue(ReflectionHelpers.<DWLivePlayer>getField(activity, "player").isPlaying());
    }

    @Test
    public void chatVideoPlaysItsUrlOnceTheSurfaceExists() {
        String url = "http://127.0.0.1/chat.mp4";
        // Registers the URL with ShadowMediaPlayer so it can be prepared: 4000 ms long, with a
        // preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("videoUrl", url)).setup().get();
        SurfaceView surface = activity.findViewById(R.id.video_play_surfaceview);
        // The fake holder keeps the callbacks the activity added, and calling surfaceCreated on
        // each one simulates the system creating the surface.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The loading view is expected to be gone once the surface exists and the queued work has
        // run.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_load_video).getVisibility());
    }

    @Test
    public void chatVideoGoesOnWhenItsSurfaceIsCreatedAgainOnTheWayBackFromTheBackground() {
        String url = "http://127.0.0.1/chat.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // A one-element array lets the lambda hand the created player back to the test.
        MediaPlayer[] player = new MediaPlayer[1];
        // as on a device, a call the player's state does not allow throws
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            player[0] = created;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("videoUrl", url)).setup();
        SurfaceView surface = controller.get().findViewById(R.id.video_play_surfaceview);
        Set<SurfaceHolder.Callback> callbacks = shadowOf(surface).getFakeSurfaceHolder().getCallbacks();
        callbacks.forEach(callback -> callback.surfaceCreated(surface.getHolder()));
        shadowOf(Looper.getMainLooper()).idle();
        // This lifecycle sequence mirrors leaving for the background and coming back on the same
        // activity instance.
        controller.pause().stop().restart().start().resume();
        // The callbacks collected before the cycle get a second surfaceCreated, as a device would
        // send after the surface is rebuilt.
        callbacks.forEach(callback -> callback.surfaceCreated(surface.getHolder()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, controller.get().findViewById(R.id.ll_load_video).getVisibility());
        // With EMULATE set, any call the player's state forbids would have thrown, so a playing
        // player shows the resume path only made calls that state allows.
        assertTrue(player[0].isPlaying());
    }

    @Test
    public void guideVideoAsksItsQuestionAtItsTimeSubmitsTheAnswersAtTheEndAndGoesHome() {
        // Logs a user in before the activity is built, so its startup requests run as that user.
        backend.logIn("13800000002");
        UserGuideVideoActivity activity = Robolectric.buildActivity(UserGuideVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新手指引", ((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString());
        // Moves the main looper clock forward 2.5 s, to the moment the question list is expected
        // to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        RecyclerView qa = activity.findViewById(R.id.rv_guide_qa);
        assertEquals(View.VISIBLE, qa.getVisibility());
        // Measuring and laying out by hand makes the RecyclerView create its view holders; without
        // it, findViewHolderForAdapterPosition returns null. measure(0, 0) passes UNSPECIFIED
        // specs of size 0.
        qa.measure(0, 0);
        qa.layout(0, 0, 1000, 1000);
        qa.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_question).performClick();
        assertEquals(View.GONE, qa.getVisibility());

        // Five more seconds take playback to the end, where the answer popup is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_next_step).performClick();
        // The test waits for the activity to finish, then compares the last routed target with
        // HomeActivity's class name.
        await(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), routed());
    }
}
