/*
 * Plays one video URL full screen with a MediaPlayer, a seek bar, a time label and bottom controls
 * that hide themselves. onCreate reads the intent extras and fixes the orientation. setupSeekBar
 * then creates the player, which setupSurface's callback needs: once the surface exists, the
 * player gets the display and prepareVideo sets the source and prepares asynchronously, starting
 * playback when ready. A Handler shares the playing flag with the click and seek listeners;
 * messages 880 and 881 refresh progress once a second while that flag is true, and 990 hides the
 * controls. onPause pauses playback, and onDestroy clears queued messages before releasing the
 * player.
 */
package com.telsanix.module_circle.mvp.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telsanix.health.common.util.NetworkUtil;
import com.telsanix.module_circle.R;
import com.telsanix.net.toast.ToastUtil;

import java.io.IOException;

@Route(path = "/circle/RecVideoPlayerActivity")
public class RecVideoPlayerActivity extends Activity implements View.OnClickListener {
    private static final String TAG = RecVideoPlayerActivity.class.getSimpleName();

    /**
     * Created in setupSeekBar, which must run before setupSurface and the first play click;
     * released and set to null in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The four size fields are filled by adjustVideoLayout from the display metrics and the
     * player's video size.
     */
    int screenWidth, screenHeight, videoWidth, videoHeight;
    private String videoUrl;
    /**
     * sourceSet becomes true once setDataSource has succeeded. surfaceCreated checks it, so a
     * recreated surface only re-attaches the display instead of setting the source again, which
     * MediaPlayer allows only in its idle state.
     */
    private boolean prepared, sourceSet;
    /**
     * Taken from the "isVertival" extra; it selects portrait orientation and the white close icon
     * in onCreate, and makes onPrepared resize the surface through adjustVideoLayout.
     */
    private boolean vertical;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    LinearLayout loadingLayout;
    private ImageView closeBtn;
    private ImageView playBtn;
    private ConstraintLayout fullView;
    private SeekBar progressBar;
    private LinearLayout bottomControl;
    private TextView timeText;
    /**
     * Gate for the tick chain: play clicks and user seeks set it, pausing clears it. A pending
     * tick reschedules only while it is true, so clearing it ends the chain after at most one more
     * refresh.
     */
    private boolean playing = false;
    /**
     * Messages 880 and 881 schedule each other one second apart, so a single chain alternates
     * between the two codes for as long as playing stays true. Each tick copies the position and
     * duration into the label and the seek bar. Message 990 hides the bottom controls and is
     * always posted with a delay after they are shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 881:
                    // The next tick is scheduled before the refresh, so a refresh that throws into
                    // the catch below does not break the chain.
                    if (playing) {
                        handler.sendEmptyMessageDelayed(880, 1000);
                    }
                    // Player errors are swallowed here, leaving the label and the bar at their
                    // last values.
                    try {
                        timeText.setText(formatTime(mediaPlayer.getCurrentPosition()) + "/" + formatTime(mediaPlayer.getDuration()));
                        progressBar.setMax(mediaPlayer.getDuration());
                        progressBar.setProgress(mediaPlayer.getCurrentPosition());
                    } catch (Exception e) {
                    }
                    break;
                case 880:
                    if (playing) {
                        handler.sendEmptyMessageDelayed(881, 1000);
                    }
                    try {
                        timeText.setText(formatTime(mediaPlayer.getCurrentPosition()) + "/" + formatTime(mediaPlayer.getDuration()));
                        progressBar.setMax(mediaPlayer.getDuration());
                        progressBar.setProgress(mediaPlayer.getCurrentPosition());
                    } catch (Exception e) {
                    }
                    break;
                case 990:
                    bottomControl.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sets the source, turns on looping and prepares asynchronously; the prepared callback hides
     * the loading view, shows the controls for three seconds and starts playback. Only an
     * IOException from setDataSource is handled, by hiding the loading view and showing a toast
     * that the video cannot be played.
     */
    private void prepareVideo(String path) {
        try {
            mediaPlayer.setDataSource(path);
            // Marked right after setDataSource so that a later surfaceCreated does not repeat it.
            sourceSet = true;
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                    // Buffering start shows the loading view, or only a network-check toast when
                    // NetworkUtil reports no connection. Buffering end hides the loading view.
                    // Returning false marks the info as not handled.
                    switch (i) {
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            if (!NetworkUtil.isNetworkAvailable(RecVideoPlayerActivity.this)) {
                                ToastUtil.show("请检查你的网络连接");
                            } else {
                                loadingLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            loadingLayout.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    prepared = true;
                    loadingLayout.setVisibility(View.GONE);
                    bottomControl.setVisibility(View.VISIBLE);
                    handler.removeMessages(990);
                    // Restarts the three-second auto-hide and drops any 990 still queued from an
                    // earlier show.
                    handler.sendEmptyMessageDelayed(990, 3000);
                    mediaPlayer.start();
                    timeText.setText(formatTime(mediaPlayer.getCurrentPosition()) + "/" + formatTime(mediaPlayer.getDuration()));
                    // Portrait videos are resized at this point because the player reports the
                    // video width and height only after preparation.
                    if (vertical) adjustVideoLayout();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            loadingLayout.setVisibility(View.GONE);
            Toast.makeText(RecVideoPlayerActivity.this, "无法播放此视频!", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupSurface() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // 设置显示
                mediaPlayer.setDisplay(surfaceHolder);
                // The display is attached above on every surface creation; the source is prepared
                // only on the first one.
                if (!sourceSet) prepareVideo(videoUrl);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
                Log.e(TAG, "surfaceChanged触发: width=" + width + "height" + height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
    }

    /**
     * 设置进度条
     */
    private void setupSeekBar() {
        // The player is created here rather than in setupSurface, so onCreate must call this
        // method first.
        mediaPlayer = new MediaPlayer();
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Only drags by the user seek. The ticker's setProgress calls arrive with
                    // fromUser false and are ignored, so the ticker never seeks the player.
                    if (fromUser && mediaPlayer != null) {
                        playing = true;
                        playBtn.setImageResource(R.drawable.iv_pause);
                        mediaPlayer.seekTo(progress);
                        mediaPlayer.start();
                        // Restarts the ticker so that exactly one 880/881 chain runs after the
                        // seek.
                        stopProgressTicker();
                        handler.sendEmptyMessageDelayed(880, 1000);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /** Drops any pending tick of the 880/881 progress ticker. */
    private void stopProgressTicker() {
        handler.removeMessages(880);
        handler.removeMessages(881);
    }

    /**
     * Called from onPause. Does nothing unless the player is playing; otherwise it pauses,
     * switches the button back to the play icon and drops queued ticks.
     */
    private void pauseIfPlaying() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playing = false;
            playBtn.setImageResource(R.drawable.iv_play);
            stopProgressTicker();
        }
    }

    /**
     * Formats milliseconds as mm:ss, truncating to whole seconds, and never wraps minutes into
     * hours. For example, 75000 gives 1 min 15 s, so "01:15", and 3725000 gives 62 min 5 s, so
     * "62:05".
     */
    public String formatTime(int time) {
        String min;
        String sec;
        int minute = (time / 1000) / 60;
        int second = (time / 1000) % 60;
        if (minute < 10) {
            min = "0" + minute;
        } else {
            min = minute + "";
        }
        if (second < 10) {
            sec = "0" + second;
        } else {
            sec = "" + second;
        }
        return min + ":" + sec;
    }

    public void findViews() {
        surfaceView = findViewById(R.id.video_play_surfaceview);
        loadingLayout = findViewById(R.id.ll_load_video);
        closeBtn = findViewById(R.id.iv_close_btn);
        playBtn = findViewById(R.id.med_play);
        fullView = findViewById(R.id.cl_full_view);
        progressBar = findViewById(R.id.med_progress);
        timeText = findViewById(R.id.med_time);
        bottomControl = findViewById(R.id.bottom_control);
        closeBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        fullView.setOnClickListener(this);
    }

    /**
     * Fits the surface to the screen width while keeping the video aspect ratio, then centres it
     * vertically by translation. The height is computed in int arithmetic and truncated. For
     * example, a 1280x720 video on a 1080x1920 screen gives 1080*720/1280 = 607 and a downward
     * shift of (1920-607)/2 = 656.5 px; a 720x1280 video gives 1920 and no shift.
     */
    public void adjustVideoLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();

        float h = screenWidth * videoHeight / videoWidth;
        Log.d(TAG, "h:" + h);

        ConstraintLayout.LayoutParams linearParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        linearParams.height = (int) h;
        surfaceView.setLayoutParams(linearParams);
        surfaceView.setTranslationY((screenHeight - h) / 2);
        surfaceView.postInvalidate();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_btn) {
            finish();
        } else if (id == R.id.med_play) {
            if (mediaPlayer == null) {
                Toast.makeText(RecVideoPlayerActivity.this, "无法播放此视频!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Pausing leaves queued ticks in place; the next tick sees playing false and stops
            // rescheduling.
            if (mediaPlayer.isPlaying()) {
                playing = false;
                mediaPlayer.pause();
                playBtn.setImageResource(R.drawable.iv_play);
            } else {
                playBtn.setImageResource(R.drawable.iv_pause);
                // The label reads zero until the first tick one second later.
                timeText.setText("00:00/00:00");
                mediaPlayer.start();
                playing = true;
                // Starts the 880/881 ticker, dropping any tick still pending from before a pause.
                stopProgressTicker();
                handler.sendEmptyMessageDelayed(880, 1000);
            }
        } else if (id == R.id.cl_full_view) {
            // Tapping the video toggles the controls. Once shown, they hide again after five
            // seconds unless the video is tapped again first.
            if (bottomControl.getVisibility() == View.GONE) {
                bottomControl.setVisibility(View.VISIBLE);
                handler.removeMessages(990);
                handler.sendEmptyMessageDelayed(990, 5000);
            } else {
                bottomControl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        setContentView(R.layout.activity_rec_video_player);
        findViews();
        videoUrl = getIntent().getStringExtra("videoUrl");
        vertical = getIntent().getBooleanExtra("isVertival", false);
        if (vertical) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            closeBtn.setImageResource(R.drawable.icon_close_white);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Order matters: setupSeekBar creates the player that setupSurface's callback and the
        // simulated click below both use.
        setupSeekBar();
        setupSurface();
        // Runs the play branch of onClick at launch, so the pause icon shows and the ticker starts
        // before the prepared callback fires.
        playBtn.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all queued ticks and the hide message, so none of them runs after the player is
        // released below.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseIfPlaying();
    }
}
