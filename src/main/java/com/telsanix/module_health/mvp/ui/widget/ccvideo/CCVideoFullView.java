/*
 * Plays a DRM-served video on a TextureView inside an inflated layout, polls playback once a
 * second, and pauses for in-video questions. The constructor inflates the layout, creates the
 * player and wires click, seek, error and completion listeners. Callers must then call setPlayInfo
 * with the host activity before the texture becomes available, because that callback starts
 * asynchronous preparation, and the progress task, dialogs and intents all use the stored
 * activity. Questions arrive from the player, are kept ordered by show time, and are removed from
 * the front as each is skipped, answered or reviewed. On completion the view either opens a
 * summary dialog or reveals the completion layout, depending on practice mode, question list and
 * completed-set count.
 */
package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.OnQAMsgListener;
import com.hwangjr.rxbus.RxBus;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.base.CommonApplication;
import com.telsanix.health.common.util.DurationUtil;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.CirclePercentView;
import com.telsanix.health.common.widget.AnnouncementDetailActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.model.ExitEvent;
import com.telsanix.module_health.mvp.model.QuestionItem;
import com.telsanix.module_health.mvp.ui.activity.VideoCompletedEvent;
import com.telsanix.module_health.mvp.ui.widget.CompleteDialog;
import com.telsanix.module_health.mvp.ui.widget.VideoExitDialog;
import com.telsanix.net.bean.module_health.QuestionsBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 云端编码视频播放
 */
@Deprecated
public class CCVideoFullView extends RelativeLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener, View.OnClickListener {
    /**
     * Kept for inflating the layout, reading string resources and creating dialogs and intents.
     */
    private Context context;
    //布局文件
    private TextureView textureView;
    private LinearLayout imageDetailLayout, progressLayout, completeLayout;
    private RelativeLayout playVideoLayout;
    private TextView playPauseText;//暂停/退出
    private TextView imageDetailText;
    private ImageView exitIcon, playPauseIcon;
    private TextView repracticeText;//重新练习
    private HotspotSeekBar seekBar;
    private LinearLayout rootView;
    //布局变量
    private String title = "";
    /**
     * Pixel size of the decoded video, zero until onPrepared fills it in; updateVideoTransform
     * divides by both.
     */
    private int videoWidth, videoHeight;

    /**
     * When this is zero and practice mode is 0 with questions present, onCompletion opens the
     * summary dialog; any other value goes straight to the completion layout.
     */
    private int completeTotal;//完成组数
    //宽高
    private int originalHeight, originalTopMargin;
    //视频相关
    private DWMediaPlayer player;
    /**
     * userId and userToken stay empty strings and are passed as-is to setVideoPlayInfo; url is
     * only forwarded to the detail screen.
     */
    private String videoId, userId = "", userToken = "", url;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private boolean playing = true, fullScreen = false;//是否播放
    private float seekProgress = 0f;
    /**
     * Both in player milliseconds; duration is captured in onPrepared, so progress updates before
     * that pass a total of 0.
     */
    private long currentPosition = 0, duration = 0;
    /**
     * Mode 0 gets the exit confirmation dialog, the completion event and the summary dialog; any
     * other value uses the "life" strings and exits directly.
     */
    private int practiceMode = 0;
    //定时
    private Timer progressTimer;
    private ProgressTask progressTask;
    //练习相关
    private boolean controlsHidden = true;
    private Activity activity;
    private QuestionDialog questionPanel;
    /**
     * Keyed by show time in seconds, so firstKey is always the earliest pending question; null
     * until the first QA message, which isQuestionDue checks.
     */
    TreeMap<Integer, QuestionItem> questionEntries;
    /**
     * Caller-supplied questions used only by the completion dialog, separate from the timed
     * questionEntries.
     */
    List<QuestionsBean> questions = new ArrayList<>();
    //点击事件
    private ViewChangeListener viewChangeListener;

    public CCVideoFullView(Context context) {
        this(context, null);
    }

    public CCVideoFullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first because it creates the player that setupPlayerListeners
     * dereferences.
     */
    public CCVideoFullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        setupPlayerListeners();
    }

    //解析问题
    private void parseQuestions(JSONArray jArrayQuestions) {
        for (int i = 0; i < jArrayQuestions.length(); i++) {
            try {
                QuestionItem item = new QuestionItem(jArrayQuestions.getJSONObject(i));
                // Items sharing a show time overwrite each other, so only the last one parsed is
                // kept; malformed entries are skipped silently.
                questionEntries.put(item.getShowTime(), item);
            } catch (JSONException e) {
                //跳过格式错误的问题
            }
        }
    }

    //是否应该弹问题
    private boolean isQuestionDue(int pos) {
        // Converts the first show time from seconds to milliseconds: a first key of 30 makes any
        // pos of 30000 or more due, and it stays due until that entry is removed, so callers check
        // whether the panel is already open.
        return questionEntries != null && questionEntries.size() >= 1 && pos >= questionEntries.firstKey() * 1000;
    }

    //设置播放器监听
    private void setupPlayerListeners() {
        player.setOnQAMsgListener(new OnQAMsgListener() {
            @Override
            public void onQAMessage(JSONArray jArrayQuestions) {
                //仅在第一次调用时, 问题的json数组才会被加载
                if (questionEntries == null) {
                    // The null check means only the first QA message is parsed; later ones cannot
                    // re-add questions already removed.
                    questionEntries = new TreeMap<Integer, QuestionItem>();
                    parseQuestions(jArrayQuestions);
                }
            }
        });

        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                //如果问题面板在展现则需要暂停
                if (questionPanel != null) {
                    if (questionPanel.isShowing()) {
                        // A seek while the question panel is open pauses the player again, so the
                        // video stays stopped behind the panel.
                        player.pauseWithoutAnalyse();
                    }
                }
            }
        });
    }

    private void initViews() {
        //加载布局
        View view = View.inflate(context, R.layout.activity_cc_video, null);
        // The layout is inflated without a parent and attached with addView once its listeners are
        // set.
        textureView = view.findViewById(R.id.tv_paly_video);
        imageDetailLayout = view.findViewById(R.id.ll_vod_img_detail);
        progressLayout = view.findViewById(R.id.ll_progress);
        playPauseText = view.findViewById(R.id.tv_play_pause);
        imageDetailText = view.findViewById(R.id.video_img_detail);
        exitIcon = view.findViewById(R.id.icon_video_exit);
        playPauseIcon = view.findViewById(R.id.play_or_pause);
        repracticeText = view.findViewById(R.id.tv_video_repractice);
        seekBar = view.findViewById(R.id.sb_progress);
        completeLayout = view.findViewById(R.id.ll_video_complete);
        playVideoLayout = view.findViewById(R.id.rl_play_video);
        rootView = view.findViewById(R.id.rootView);

        //设置TextureView的回调
        textureView.setSurfaceTextureListener(this);
        player = new DWMediaPlayer();
        player.setDRMServerPort(CommonApplication.getPort());
        surfaceTexture = textureView.getSurfaceTexture();
        player.setOnDreamWinErrorListener(new OnDreamWinErrorListener() {
            @Override
            public void onPlayError(HuodeException e) {
                // Appending an empty string turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtil.show(e.getMessage() + "");
            }
        });

        playPauseText.setOnClickListener(this);
        exitIcon.setOnClickListener(this);

        //重新练习
        repracticeText.setOnClickListener(this);

        rootView.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        imageDetailLayout.setOnClickListener(this);

        playVideoLayout.setOnClickListener(this);
        playPauseIcon.setOnClickListener(this);

        //监听seekBar拖动
        seekBar.setOnSeekBarChangeListener(new HotspotSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onSeekStart(HotspotSeekBar sb) {
                seekProgress = sb.getProgress();
            }

            @Override
            public void onSeekProgress(HotspotSeekBar sb, float position) {
                // Treats position as a fraction of the duration: 0.25 on a 120000 ms video seeks
                // to 30000. A seek is issued for every progress callback during the drag.
                int pos = (int) (position * player.getDuration());
                player.seekTo(pos);
            }
        });

        addView(view);

        imageDetailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses or resumes the player before opening the detail screen; needs the
                // activity from setPlayInfo.
                togglePlayPause();
                Intent it = new Intent(activity, AnnouncementDetailActivity.class);
                it.putExtra("url", url);
                it.putExtra("title", title);
                it.putExtra("isVideoPlay", true);
                activity.startActivity(it);
            }
        });
        player.setOnCompletionListener(this);
    }

    //更新视频的缩放
    private void updateVideoTransform() {
        // TextureView stretches the video to fill the view; the matrix below undoes that stretch,
        // centres the video, then scales it uniformly by the smaller factor so the whole frame
        // fits.
        float sx = (float) getWidth() / (float) videoWidth;
        float sy = (float) getHeight() / (float) videoHeight;
        Matrix matrix = new Matrix();
        //第1步：把视频区移动到View区,使两者中心点重合
        matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
        //第2步：缩放
        matrix.preScale(videoWidth / (float) getWidth(), videoHeight / (float) getHeight());
        // Example: view 1080×600, video 1280×720 gives sx 0.84375 and sy 0.8333; sx is larger, so
        // both axes use sy, showing about 1067×600 centred with thin side bars.
        if (sx >= sy) {
            matrix.postScale(sy, sy, getWidth() / 2, getHeight() / 2);
        } else {
            matrix.postScale(sx, sx, getWidth() / 2, getHeight() / 2);
        }

        textureView.setTransform(matrix);
        postInvalidate();
    }

    //定时时间
    class ProgressTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread; it checks the activity is alive and moves work to the UI
            // thread because it touches the player and views.
            if(DurationUtil.isActivityAlive(activity)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPosition = player.getCurrentPosition();
                        seekBar.updateProgress((int) currentPosition, (int) duration);
                        double currentTime = Double.parseDouble(currentPosition + "");
                        long totalDuration = duration;
                        // When the earliest question is due and no panel is open, the video is
                        // toggled (paused if the player reports playing) and the panel is shown.
                        if (isQuestionDue((int) currentPosition)) {
                            if (questionPanel != null) {
                                if (questionPanel.isShowing()) {
                                    return;
                                }
                            }

                            //暂停视频播放, 展示问题
                            togglePlayPause();
                            showQuestion();
                        }
                    }
                });
            }
        }
    }

    //开始
    private void startProgressTimer() {
        // Cancelling first prevents two timers polling at once; the new task runs immediately and
        // then every 1000 ms.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        progressTimer.schedule(progressTask, 0, 1000);
    }

    //停止
    private void stopProgressTimer() {
        if (progressTimer != null) {
            // A cancelled Timer cannot be rescheduled, which is why startProgressTimer always
            // builds a new Timer and task.
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    //展现问题
    private void showQuestion() {
        if (questionPanel != null) {
            if (questionPanel.isShowing()) {
                return;
            }
        }

        // The panel is built once and reused; its listener is attached only at creation.
        if (questionPanel == null) {
            questionPanel = new QuestionDialog(context, videoId);
            questionPanel.setQuestionListener(qaListener);
        }

        // Shows the earliest entry, which assumes questionEntries is non-null as the due check
        // guarantees.
        questionPanel.setQuestion(questionEntries.firstEntry().getValue());
        questionPanel.show(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    QuestionDialog.QuestionDialogListener qaListener = new QuestionDialog.QuestionDialogListener() {
        @Override
        public void onSkipped() {
            //跳过问题，继续播放视频
            togglePlayPause();
            // Removing the first key makes the next earliest question the one the timer checks.
            questionEntries.remove(questionEntries.firstKey());
        }

        @Override
        public void onReview(int elapsedSeconds, boolean retryVideo) {
            // Converts seconds to milliseconds. When retryVideo is false the question stays first,
            // so after reviewing back to 20 s for a question at 30 s it is shown again once
            // playback reaches 30000 ms.
            player.seekTo(elapsedSeconds * 1000);
            //播放视频
            togglePlayPause();
            //移除问题
            if (retryVideo) {
                questionEntries.remove(questionEntries.firstKey());
            }
        }

        @Override
        public void onAnswered() {
            //跳过问题，继续播放视频
            togglePlayPause();
            questionEntries.remove(questionEntries.firstKey());
        }
    };

    //退出全屏
    private void exitFullScreen() {
        // Leaves fullscreen flags, forces portrait and restores the saved top margin and height
        // before resizing the texture.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout.LayoutParams playVideoParams = (LinearLayout.LayoutParams) playVideoLayout.getLayoutParams();
        playVideoParams.topMargin = originalTopMargin;
        playVideoParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        playVideoParams.height = originalHeight;
        playVideoLayout.setLayoutParams(playVideoParams);
        adjustVideoSize();
        fullScreen = false;
    }

    /**
     * Sizes the texture to 200 dp high with the video's aspect ratio; if the video is at least as
     * wide as the screen's shorter side, width clamps to that side. Example: density 3 gives 600
     * px, so a 1920×1080 video becomes 1066 wide; on a 1080×2340 screen 1920 ≥ 1080, so it becomes
     * 1080×607 (integer division).
     */
    private void adjustVideoSize() {
        // Skipped while the height is still 0, before onPrepared, which also avoids dividing by
        // zero.
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutPrams = textureView.getLayoutParams();
            int videoDetailHeight = CirclePercentView.dpToPx(context, 200.0F);
            int videoDetailWidth = videoWidth * videoDetailHeight / videoHeight;
            int screenWidth = StringUtils.getScreenWidth(context);
            int screenHeight = StringUtils.getScreenHeight(context);
            final int videoScreenWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
            if (videoWidth >= videoScreenWidth) {
                videoDetailWidth = videoScreenWidth;
                videoDetailHeight = videoHeight * videoDetailWidth / videoWidth;
            }
            layoutPrams.height = videoDetailHeight;
            layoutPrams.width = videoDetailWidth;
            textureView.setLayoutParams(layoutPrams);
        }
    }

    /**
     * Hides the progress bar, brings back the detail strip and sets controlsHidden so the next tap
     * on the video shows the bar again.
     */
    public void showControls() {
        controlsHidden = true;
        onControlsHidden();
        if (progressLayout.getVisibility() != View.GONE) {
            progressLayout.setVisibility(View.GONE);
            imageDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty hook run right after the progress bar is shown.
     */
    public void onControlsShown() {

    }

    /**
     * Empty hook run from showControls whenever the bar is hidden.
     */
    public void onControlsHidden() {
    }

    //开始播放
    public void startPlayback(MediaPlayer player) {
        if (player != null) {
            player.start();
            playPauseIcon.setImageResource(R.drawable.img_video_start);
            startProgressTimer();
        }
    }

    /**
     * The activity stored here is later used by the timer, dialogs and intents. The question list
     * is copied; null or empty leaves it empty.
     */
    public void setPlayInfo(String videoId, Activity activity, List<QuestionsBean> question, int practice) {
        this.videoId = videoId;
        this.activity = activity;
        practiceMode = practice;
        questions.clear();
        if (question != null) {
            if (question.size() > 0) {
                questions.addAll(question);
            }
        }
        player.setVideoPlayInfo(videoId, userId, userToken, null, context);
        // Resets the shared DRM server after the new video info is handed to the player.
        CommonApplication.getDrmServer().reset();
    }

    public void hideCompleteLayout() {
        completeLayout.setVisibility(View.GONE);
    }

    /**
     * Decides from the player's own state rather than the playing field, so the icon follows the
     * player.
     */
    public void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
            playing = false;
            playPauseIcon.setImageResource(R.drawable.img_video_pause);
        } else {
            player.start();
            playing = true;
            playPauseIcon.setImageResource(R.drawable.img_video_start);
        }
    }

    //是否处理后退键按下
    public boolean handleBackPressed() {
        // Back is consumed only while in fullscreen; otherwise the host handles it.
        if (fullScreen) {
            exitFullScreen();
            return true;
        }
        return false;
    }

     public void releasePlayer() {
         CommonApplication.getDrmServer().disconnectCurrentStream();
         // Polling stops before the player is paused, stopped and released, so the task stops
         // querying it.
         stopProgressTimer();
         if (player != null){
             player.pause();
             player.stop();
             player.release();
         }
    }

    public void incrementCompleteCount() {
        completeTotal++;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_play_pause) {//退出
            // Exit is signalled on the RxBus for a subscriber elsewhere to act on.
            RxBus.get().post(new ExitEvent());
        } else if (id == R.id.icon_video_exit) {
            // Mode 0 pauses and asks through a non-cancelable dialog; other modes exit straight
            // away.
            if (practiceMode == 0) {
                togglePlayPause();
                VideoExitDialog dialog = new VideoExitDialog(context);
                dialog.setCancelable(false);
                dialog.show();
            } else
                RxBus.get().post(new ExitEvent());
        } else if (id == R.id.tv_video_repractice) {
            // 重新练习
            hideCompleteLayout();
            // After completion the player is not playing, so the toggle calls start.
            togglePlayPause();
        } else if (id == R.id.rootView) {
            togglePlayPause();
        } else if (id == R.id.rl_play_video) {//显示/隐藏进度条
            if (controlsHidden) {
                imageDetailLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                onControlsShown();
                // Auto-hides the progress bar after 5000 ms only if it is still visible; a second
                // tap before then hides it at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressLayout.getVisibility() == View.VISIBLE) {
                            showControls();
                        }
                    }
                }, 5000);
                controlsHidden = false;
            } else {
                showControls();
            }
        } else if (id == R.id.ll_vod_img_detail) {
            // Unlike the text link, this path starts from the context, passes no title and applies
            // the slide-left transition.
            togglePlayPause();
            Intent it = new Intent(context, AnnouncementDetailActivity.class);
            it.putExtra("url", url);
            context.startActivity(it);
            BaseActivity.overrideSlideLeft(activity);
        } else if (id == R.id.play_or_pause) {
            togglePlayPause();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Icon and button texts are set per mode; only mode 0 posts VideoCompletedEvent.
        playPauseIcon.setImageResource(R.drawable.img_video_pause);
        if (practiceMode == 0) {
            playPauseText.setText(context.getResources().getString(R.string.exit_video));
            repracticeText.setText(context.getResources().getString(R.string.re_practice));
            RxBus.get().post(new VideoCompletedEvent());
        } else {
            playPauseText.setText(context.getResources().getString(R.string.life_exit_video));
            repracticeText.setText(context.getResources().getString(R.string.life_re_practice));
        }
        // The summary dialog appears only in mode 0 with questions present and completeTotal 0,
        // revealing the completion layout when dismissed; every other case reveals it at once.
        if (questions != null && questions.size() != 0) {
            if (practiceMode == 0) {
                if (completeTotal == 0) {
                    CompleteDialog dialog = new CompleteDialog(activity, questions);
                    dialog.show(rootView);
                    dialog.setListener(new CompleteDialog.CompleteDialogListener() {
                        @Override
                        public void onDismiss() {
                            completeLayout.setVisibility(VISIBLE);
                        }
                    });
                } else
                    completeLayout.setVisibility(VISIBLE);
            } else
                completeLayout.setVisibility(VISIBLE);
        } else
            completeLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Dimensions must be read before updateVideoTransform, which divides by them.
        videoHeight = player.getVideoHeight();
        videoWidth = player.getVideoWidth();
        updateVideoTransform();
        mp.start();
        // Follows mp.start: if the player now reports playing, the toggle pauses it and shows the
        // pause icon; otherwise it starts it.
        togglePlayPause();
        // Captured here for the progress timer, which passes it to the seek bar as the total.
        duration = player.getDuration();
        // Subscribers receive the prepared player, which startPlayback can take.
        RxBus.get().post(new PlayerReadyEvent(mp));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Preparation starts as soon as the texture exists, so setPlayInfo must already have set
        // the video info.
        this.surface = new Surface(surface);
        player.prepareAsync();
        player.setOnPreparedListener(this);
        player.setSurface(this.surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself after our Surface
        // wrapper is released.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setComPleteTotal(int completeTotal) {
        // Seeds the completed-set count; any nonzero value skips the summary dialog on completion.
        this.completeTotal = completeTotal;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVidImgDetail(int state) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        imageDetailLayout.setVisibility(state);
    }

    public void setViewChangeListener(ViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    public interface ViewChangeListener {
    }
}
