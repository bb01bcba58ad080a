/*
 * Runs RecVideoPlayerActivity on Robolectric's ShadowMediaPlayer. Each test registers media info
 * for VIDEO, starts the activity with VIDEO as videoUrl, and calls surfaceCreated on the fake
 * surface holder's callbacks so the activity's surface setup runs. The first test follows the
 * control bar hiding by itself, the time label, tap-to-show and pausing. The second test sends the
 * activity to the background and back and checks that playback resumes.
 */
package com.telsanix.module_circle.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.module_circle.R;
import com.telsanix.module_circle.mvp.ui.activity.RecVideoPlayerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecVideoPlayerActivityTest {
    /**
     * Serves only as the key for the shadow media info and as the intent extra, so the shadow
     * player never fetches the address.
     */
    private static final String VIDEO = "http://127.0.0.1/files/cv11.mp4";

    @Test
    public void playerPlaysTheVideoAndHidesItsControls() {
        // MediaInfo(125000, 0) sets a duration of 125000 ms, which the label shows as 02:05, and
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(125000, 0));
        RecVideoPlayerActivity player = Robolectric.buildActivity(RecVideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecVideoPlayerActivity.class).putExtra("videoUrl", VIDEO)).setup().get();
        SurfaceView surface = player.findViewById(R.id.video_play_surfaceview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surface)).getFakeSurfaceHolder();
        // The fake holder does not run its callbacks by itself, so each registered callback is
        // called here.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View controls = player.findViewById(R.id.bottom_control);
        assertEquals(View.GONE, player.findViewById(R.id.ll_load_video).getVisibility());
        assertEquals(View.VISIBLE, controls.getVisibility());
        // After 3 seconds of looper time the controls are gone. The clock may read 2 or 3 seconds,
        // depending on whether its last tick landed before the check, so the pattern accepts both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, controls.getVisibility());
        TextView time = player.findViewById(R.id.med_time);
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:0[23]/02:05"));

        // Tapping the full-screen view brings the controls back.
        player.findViewById(R.id.cl_full_view).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        ImageView play = player.findViewById(R.id.med_play);
        play.performClick();
        // After the tap the button shows the play icon, which means playback is paused. Drawables
        // are compared by ConstantState because each getDrawable call returns a new object.
        assertEquals(play.getContext().getDrawable(R.drawable.iv_play).getConstantState(), play.getDrawable().getConstantState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CharSequence paused = time.getText();
        // While playback is paused the label stays the same over 4 more seconds, and the controls
        // still hide on their own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(paused.toString(), time.getText().toString());
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void goingToTheBackgroundPausesAndComingBackKeepsTheVideo() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(125000, 0));
        // as on a device, a call the player's state does not allow throws
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ActivityController<RecVideoPlayerActivity> controller = Robolectric.buildActivity(RecVideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecVideoPlayerActivity.class).putExtra("videoUrl", VIDEO)).setup();
        RecVideoPlayerActivity player = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) player.findViewById(R.id.video_play_surfaceview))).getFakeSurfaceHolder();
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView play = player.findViewById(R.id.med_play);
        // pause then stop matches leaving for the background, and the button must switch to the
        // play icon.
        controller.pause().stop();
        assertEquals(play.getContext().getDrawable(R.drawable.iv_play).getConstantState(), play.getDrawable().getConstantState());

        controller.restart().start().resume();
        // A returning activity gets a fresh surfaceCreated, so the callbacks are fired again
        // before the play tap.
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        shadowOf(Looper.getMainLooper()).idle();
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(play.getContext().getDrawable(R.drawable.iv_pause).getConstantState(), play.getDrawable().getConstantState());
        TextView time = player.findViewById(R.id.med_time);
        // After 2 seconds of play the clock must have moved off zero, anywhere from 1 to 9
        // seconds, against the 02:05 total.
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:0[1-9]/02:05"));
    }
}
