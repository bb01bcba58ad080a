/*
 * Plays one video, taken from the intent's videoUrl, in a looping MediaPlayer drawn on a
 * SurfaceView. onCreate binds the views, creates the player and registers a surface callback.
 * Playback begins only when the surface is first created, and later surface creations resume a
 * prepared player. Info callbacks toggle the loading view while buffering, and a size change sets
 * the orientation and margins so the surface keeps the video's aspect ratio. Pausing the activity
 * pauses the player, and destroying it releases the player.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telsanix.health.common.util.NetworkUtil;
import com.telsanix.module_health.R;
import com.telsanix.net.toast.ToastUtil;

import java.io.IOException;

@Route(path = "/health/VideoPlayerActivity")
public class VideoPlayerActivity extends Activity implements MediaPlayer.OnVideoSizeChangedListener,
        View.OnClickListener {
    private static final String TAG = VideoPlayerActivity.class.getSimpleName();
    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private String videoUrl;
    private SurfaceHolder surfaceHolder;

    LinearLayout loadingLayout;
    /**
     * prepared turns true in onPrepared; playbackStarted makes setDataSource and prepareAsync run
     * at most once per player.
     */
    private boolean prepared;
    private boolean playbackStarted;
    int screenWidth;
    int screenHeight;
    private ImageView iv_close_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         setContentView(R.layout.activity_video_player);

        bindViews();
        videoUrl = getIntent().getStringExtra("videoUrl");
        // The player must exist before the surface callback is added, since surfaceCreated hands
        // the surface to it at once.
        createMediaPlayer();
        setupSurfaceCallback();
    }

    private void createMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    private void setupSurfaceCallback() {

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Every new surface is attached to the player before it starts or resumes, because
                // the player must draw on the current surface.
                mediaPlayer.setDisplay(holder);
                if (!playbackStarted) {
                    playbackStarted = true;
                    startPlayback(videoUrl);
                } else if (prepared) {
                    mediaPlayer.start();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.e(TAG,"surfaceChanged触发: "+"width="+width+"height"+height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    private void startPlayback(String videoPath) {
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            // With no network the user gets a toast, and the loading view is not
                            // shown for this buffering.
                            if (!NetworkUtil.isNetworkAvailable(VideoPlayerActivity.this)) {
                                ToastUtil.show("请检查你的网络连接");
                                return false;
                            }
                            loadingLayout.setVisibility(View.VISIBLE);
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            loadingLayout.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });
            // Looping restarts the video at its end, so playback never completes on its own.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
            // onPrepared marks the player ready, hides loading and starts it; surfaceCreated
            // checks that flag before resuming.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    loadingLayout.setVisibility(View.GONE);
                    mp.start();
                }
            });
        } catch (IOException e) {
            // A failed setDataSource hides the loading view and tells the user; there is no
            // playback.
            e.printStackTrace();
            loadingLayout.setVisibility(View.GONE);
            ToastUtil.show("无法播放此视频!");
        }
    }

    public void bindViews() {
        surfaceView = (SurfaceView) findViewById(R.id.video_play_surfaceview);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_load_video);
        iv_close_btn = (ImageView) findViewById(R.id.iv_close_btn);
        iv_close_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_btn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped if it is playing, then released and nulled, so nothing uses it
        // after this.
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    /**
     * Only a playing player is paused; surfaceCreated resumes it if it has prepared.
     */
    private void pausePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A zero dimension is only logged, which leaves orientation and layout unchanged and also
        // avoids dividing by zero below.
        if (width == 0 || height == 0) {
            Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
            return;
        }
        Log.d(TAG, "onVideoSizeChanged width:" + width + " height:" + height);
        // A video wider than it is tall requests landscape; anything else, square included,
        // requests portrait. The request is skipped when that orientation is already set.
        if (mediaPlayer.getVideoWidth() > mediaPlayer.getVideoHeight()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        //自适应视频比例大小
        DisplayMetrics dm = new DisplayMetrics();
        // The screen size is read at this moment, so it may not yet reflect an orientation that
        // was just requested.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;//屏幕宽度
        screenHeight = dm.heightPixels;//屏幕高度
        if (width > height) { // 横向视频
            // For a landscape video the surface fills the screen height and its width follows the
            // aspect ratio. On a 2340x1080 screen, a 1280x720 video gives width 1080*1280/720 =
            // 1920 and side margins of (2340-1920)/2 = 210.
            int surfaceWidth = screenHeight * width / height;//surfaceView控件宽 = 屏幕高度*视频宽度/视频高度
            int margin = (screenWidth - surfaceWidth) / 2;
            Log.d(TAG, "margin:" + margin);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(margin, 0, margin, 0);
            surfaceView.setLayoutParams(lp);
        } else { // 竖向视频
            // Likewise, a portrait video fills the screen width. On a 1080x2340 screen, a 720x1280
            // video gives height 1080*1280/720 = 1920 and top and bottom margins of 210; integer
            // division drops any remainder.
            int surfaceHeight = screenWidth * height / width; // surfaceView控件高 = 屏幕宽度*视频高度/视频宽度
            int margin = (screenHeight - surfaceHeight) / 2;
            Log.d(TAG, "margin:" + margin);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, margin, 0, margin);
            surfaceView.setLayoutParams(lp);
        }

    }
}
