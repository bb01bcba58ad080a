/*
 * Plays a video full screen inside a TextureView and stops it at set times to ask quiz questions.
 * The constructor inflates the layout and creates a DWMediaPlayer. When the texture's surface
 * becomes available, the player is prepared asynchronously. onPrepared then fits the picture to
 * the view and either leaves the player paused and posts a PlayerReadyEvent (lifeMode 0), or
 * starts playback with a one-second progress timer. Each tick compares the position with a TreeMap
 * of questions keyed by show time and opens a QuestionDialog for the earliest one that is due. The
 * dialog callbacks resume playback and usually drop that question. setPlayInfo supplies the
 * activity, the question list and the video, and the timer, dialogs and transitions all rely on
 * that activity.
 */
package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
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
import com.telsanix.health.common.constant.AppConfig;
import com.telsanix.health.common.util.DurationUtil;
import com.telsanix.health.common.widget.AnnouncementDetailActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.model.ExitEvent;
import com.telsanix.module_health.mvp.model.QuestionItem;
import com.telsanix.module_health.mvp.ui.activity.VideoCompletedEvent;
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
import org.json.JSONObject;

/**
 * 视频播放界面，在视图中增加一个TextureView用来使用MediaPlayer加载和显示视频。
 */
@Deprecated
public class CCVideoFullView2 extends RelativeLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener, View.OnClickListener {


    private String title = "";
    private String subtitle = "";
    private String tag = "";
    private boolean playing = true;
    private boolean initialized = false;
    private Activity activity;
    private float scale = 0;
    private Context context;
    private TextureView textureView;
    private DWMediaPlayer player;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private ViewChangeListener viewChangeListener;
    private int videoHeight;
    private int videoWidth;
    private Timer timer;
    private ProgressTask timerTask;
    /**
     * Last playback position in milliseconds, refreshed by each progress tick on the UI thread and
     * logged when a seek completes.
     */
    private int currentPosition = 0;
    private int duration = 0;
    private QuestionDialog questionDialog;
    private String url;


    /**
     * 0 时退出需确认，非 0 时使用 life 文案
     */
    private int lifeMode = 0;
    private ImageView exitIcon;
    private TextView playPauseText;
    private LinearLayout progressLayout;
    private LinearLayout imgDetailLayout;
    private RelativeLayout playVideoLayout;
    private ImageView playPauseIcon;
    private TextView repracticeText;
    private LinearLayout completeLayout;
    private TextView imgDetailText;

    private LinearLayout rootView;
    private boolean controlsVisible = true;
    /**
     * Pending questions keyed by show time in seconds; being a TreeMap, firstKey is always the
     * earliest unanswered one. It stays null until the first QA message arrives, and a later
     * question with the same show time replaces an earlier one.
     */
    TreeMap<Integer, QuestionItem> questionMap;
    /**
     * Copy of the list given to setPlayInfo; onCompletion only checks whether it is empty.
     */
    List<QuestionsBean> questions = new ArrayList<>();
    private String paperId;



    public CCVideoFullView2(Context context) {
        this(context, null);
    }


    public CCVideoFullView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before setListeners, because setListeners registers callbacks on the
     * player that initView creates.
     */
    public CCVideoFullView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        setListeners();
    }


    private void setListeners() {

        player.setOnQAMsgListener(new OnQAMsgListener() {
            @Override
            public void onQAMessage(JSONArray jsonArray) {
                // Only the first QA message is parsed; once the map exists, later messages are
                // ignored.
                if (questionMap == null) {
                    questionMap = new TreeMap<>();
                    parseQuestions(jsonArray);
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                Log.i("qq", "onSeekComplete===" + currentPosition);
                // onReview seeks and then resumes playback; if a question dialog is still open
                // when the seek lands, playback is paused again so the video does not run behind
                // the dialog.
                if (questionDialog != null && questionDialog.isShowing()) {
                    CCVideoFullView2.this.player.pauseWithoutAnalyse();
                }
            }
        });
    }

    /**
     * Entries that fail to parse are skipped, so one bad item does not drop the rest of the array.
     */
    private void parseQuestions(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                JSONObject item = jsonArray.getJSONObject(i);
                QuestionItem itemNew = new QuestionItem(item);
                questionMap.put(itemNew.getShowTime(), itemNew);
            } catch (JSONException e) {
                continue;
            }
        }
    }

    private void initView() {
        View view = View.inflate(context, R.layout.activity_cc_video, null);
        /*1.初始化组件*/
        textureView = (TextureView) view.findViewById(R.id.tv_paly_video);
        imgDetailLayout = (LinearLayout) view.findViewById(R.id.ll_vod_img_detail);
        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        playPauseText = (TextView) view.findViewById(R.id.tv_play_pause);
        imgDetailText = (TextView) view.findViewById(R.id.video_img_detail);
        exitIcon = (ImageView) view.findViewById(R.id.icon_video_exit);
        playPauseIcon = (ImageView) view.findViewById(R.id.play_or_pause);
        repracticeText = (TextView) view.findViewById(R.id.tv_video_repractice);
        completeLayout = (LinearLayout) view.findViewById(R.id.ll_video_complete);
        playVideoLayout = (RelativeLayout) view.findViewById(R.id.rl_play_video);
        rootView = (LinearLayout) view.findViewById(R.id.rootView);

        /*2.初始化播放器*/
        textureView.setSurfaceTextureListener(this);
        //SurfaceTexture、Surface、MediaPlayer
        player = new DWMediaPlayer();
        player.setDRMServerPort(CommonApplication.getPort());

        surfaceTexture = textureView.getSurfaceTexture();
        player.setOnDreamWinErrorListener(new OnDreamWinErrorListener() {
            @Override
            public void onPlayError(HuodeException err) {
                // Concatenating with an empty string makes a null message show as the text "null"
                // rather than fail inside the toast.
                ToastUtil.show("" + err.getMessage());
            }
        });

        playPauseText.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        repracticeText.setOnClickListener(this);
        rootView.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        imgDetailLayout.setOnClickListener(this);
        playVideoLayout.setOnClickListener(this);
        playPauseIcon.setOnClickListener(this);
        addView(view);
        // togglePlay flips the current state, so this click pauses a running video but resumes one
        // that was already paused before the detail page opens.
        imgDetailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
                Intent intent = new Intent(context, AnnouncementDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                BaseActivity.overrideSlideLeft(activity);
                context.startActivity(intent);
            }
        });
        player.setOnCompletionListener(this);
    }

    /**
     * Decides from player.isPlaying() rather than the playing field; the pause drawable is shown
     * while paused and the start drawable while playing.
     */
    private void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
            playing = false;
            playPauseIcon.setImageResource(R.drawable. img_video_pause);
        } else {
            player.start();
            playing = true;
            playPauseIcon.setImageResource(R.drawable.img_video_start);
        }
    }

    /**
     * TextureView stretches the video to fill the view. Applied to a point, the matrix first
     * scales by video/view to undo that stretch and restore native size. It then shifts by half
     * the size difference to centre the video, and finally scales uniformly about the centre by
     * the smaller of sx and sy. Example: view 1080x1920, video 1280x720 gives sx=0.84375 and
     * sy≈2.67, so 0.84375 is used and the video shows as 1080x607.5, letterboxed.
     */
    private void transformVideo() {
        float sx = (float) getWidth() / videoWidth;//view与视频的宽度比
        float sy = (float) getHeight() / videoHeight;//view与视频的高度比
        int moveX;//显示视频时移动的偏移量
        int moveY;
        Matrix matrix = new Matrix();
        moveX = (getWidth() - videoWidth) / 2;
        moveY = (getHeight() - videoHeight) / 2;
        matrix.preTranslate(moveX, moveY);
        matrix.preScale(((float) videoWidth) / getWidth(), ((float) videoHeight) / getHeight());
        if (sx >= sy) {
            matrix.postScale(sy, sy, getWidth() / 2, getHeight() / 2);
        } else {
            matrix.postScale(sx, sx, getWidth() / 2, getHeight() / 2);
        }
        textureView.setTransform(matrix);
        postInvalidate();
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Preparation happens only once a surface exists; onPrepared takes over when it finishes.
        surface = new Surface(surfaceTexture);
        player.prepareAsync();
        player.setOnPreparedListener(this);
        player.setSurface(surface);
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the framework release the SurfaceTexture, so the Surface wrapper is
        // released and cleared here first.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // A screen that is closing releases the player too; in the background it is kept.
        if (!DurationUtil.isActivityAlive(activity)) {
            player.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * 开始播放并启动进度计时
     */
    public void start(MediaPlayer mediaPlayer) {

        if (mediaPlayer != null) {
            mediaPlayer.start();
            playPauseIcon.setImageResource(R.drawable.img_video_start);
            startProgressTimer();
        }
    }

    /**
     * Any earlier timer is cancelled first so only one runs. A new Timer is needed because a
     * cancelled one cannot be rescheduled. The first tick runs immediately and then every 1000 ms.
     */
    private void startProgressTimer() {
        stopProgressTimer();
        timer = new Timer();
        timerTask = new ProgressTask();
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopProgressTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    public interface ViewChangeListener {
    }

    /**
     * controlsVisible true means the progress bar is hidden, so the next tap on the play area
     * shows it again.
     */
    public void hideProgress() {
        controlsVisible = true;
        progressLayout.setVisibility(View.GONE);
        imgDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_play_pause) {
            // After completion this label reads as an exit action, so the tap asks listeners to
            // leave.
            RxBus.get().post(new ExitEvent());
        } else if (v.getId() == R.id.icon_video_exit) {
            // With lifeMode 0 leaving needs confirmation through VideoExitDialog; otherwise the
            // exit event is posted directly.
            if (lifeMode == 0) {
                VideoExitDialog dialog = new VideoExitDialog(context);
                dialog.show();
            } else {
                RxBus.get().post(new ExitEvent());
            }
        } else if (v.getId() == R.id.tv_video_repractice) {
            hideCompleteLayout();
        } else if (v.getId() == R.id.rootView) {
            togglePlay();
        } else if (v.getId() == R.id.rl_play_video) {
            if (controlsVisible) {
                controlsVisible = false;
                progressLayout.setVisibility(View.VISIBLE);
                imgDetailLayout.setVisibility(View.GONE);
                // Hides the progress bar again after 30 seconds, even if the user has toggled it
                // since; the Handler posts to the looper of the thread handling the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                }, 30 * 1000);
            } else {
                hideProgress();
            }
        } else if (v.getId() == R.id.ll_vod_img_detail) {
            // Same as the detail text's handler, but passes no title and applies the slide
            // transition after starting the activity.
            togglePlay();
            Intent intent = new Intent(context, AnnouncementDetailActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
            BaseActivity.overrideSlideLeft(activity);
        } else if (v.getId() == R.id.play_or_pause) {
            togglePlay();
        }
    }

    public void hideCompleteLayout() {
        completeLayout.setVisibility(View.GONE);
    }

    /**
     * Stopping the timer first keeps ticks from firing questions after the end.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopProgressTimer();
        if (lifeMode == 0) {
            playPauseText.setText(context.getResources().getString(R.string.exit_video));
            repracticeText.setText(context.getResources().getString(R.string.re_practice));
            //发送广播
            RxBus.get().post(new VideoCompletedEvent());
        } else {
            playPauseText.setText(context.getResources().getString(R.string.life_exit_video));
            repracticeText.setText(context.getResources().getString(R.string.life_re_practice));
        }
        // With lifeMode 0 the completion layout appears only when there are no questions; for
        // example, three questions keep it hidden. Any other lifeMode always shows it.
        if (lifeMode != 0 || questions == null || questions.size() == 0) {
            completeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Video size is read here because it is only known once prepared; transformVideo also needs
     * the view's size.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        videoHeight = player.getVideoHeight();
        videoWidth = player.getVideoWidth();
        transformVideo();
        duration = player.getDuration();

        if (lifeMode == 0) {
            // Starting and then pausing leaves the player paused with no progress timer. The
            // PlayerReadyEvent hands the player on, and start(MediaPlayer) is the public path that
            // resumes it and also starts the timer.
            mediaPlayer.start();
            mediaPlayer.pause();
            playing = false;
            RxBus.get().post(new PlayerReadyEvent(mediaPlayer));
        } else {
            start(mediaPlayer);
        }
    }


    /**
     * Runs on the Timer thread. It stops itself once the activity is gone and touches the player
     * and views only through runOnUiThread.
     */
    class ProgressTask extends TimerTask {
        @Override
        public void run() {
            if (!DurationUtil.isActivityAlive(activity)) {
                stopProgressTimer();
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentPosition = player.getCurrentPosition();
                    Double currentProgress = Double.parseDouble("" + currentPosition);
                    Log.i("qq", "currentPosition::" + currentPosition);
                    // Example: a question at 30 s becomes due once the position reaches 30000 ms.
                    // The isShowing check keeps later ticks from toggling playback again while
                    // that dialog is open.
                    if(isQuestionDue(currentPosition)){
                        if(questionDialog == null || !questionDialog.isShowing()) {
                            togglePlay();
                            showQuestionDialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * Show times are in seconds and positions in milliseconds, hence the factor of 1000.
     */
    private boolean isQuestionDue(int currentProgress) {
        return questionMap != null && questionMap.size() >=1 && currentProgress >= questionMap.firstKey() * 1000;
    }

    /**
     * One dialog is created lazily and reused, keeping the paperId it was built with; each call
     * shows the earliest pending question over the activity's content view.
     */
    private void showQuestionDialog() {
        if (questionDialog != null && questionDialog.isShowing()) {
            return;
        }
        if (questionDialog == null) {
            questionDialog = new QuestionDialog(context, paperId);
            questionDialog.setQuestionListener(questionListener);
        }
        questionDialog.setQuestion(questionMap.firstEntry().getValue());
        questionDialog.show(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Each removal of firstKey moves the next tick on to the following question; without it the
     * same question would reopen every second.
     */
    QuestionDialog.QuestionDialogListener questionListener = new QuestionDialog.QuestionDialogListener() {

        @Override
        public void onAnswered() {
            togglePlay();
            questionMap.remove(questionMap.firstKey());
        }

        @Override
        public void onReview(int time, boolean removeQuestion) {
            // Seeks back to the given second and resumes. If removeQuestion is false the question
            // stays first and fires again when its show time is reached. For example, with a
            // question at 60 and a review time of 40, seconds 40 to 60 replay and the question is
            // asked again.
            player.seekTo(time * 1000);
            togglePlay();
            if (removeQuestion) {
                questionMap.remove(questionMap.firstKey());
            }
        }

        @Override
        public void onSkipped() {
            togglePlay();
            questionMap.remove(questionMap.firstKey());
        }
    };


    /**
     * Replaces rather than appends to the question list; a null list leaves it empty. The activity
     * stored here is used by the progress timer, the dialogs and the transitions.
     */
    public void setPlayInfo(String videoId, Activity activity, List<QuestionsBean> question, int lifeMode) {
        this.activity = activity;
        this.lifeMode = lifeMode;
        questions.clear();
        if (question != null) {
            questions.addAll(question);
        }
        player.setVideoPlayInfo(videoId, AppConfig.appKey, AppConfig.appSecret, null, context);
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setViewChangeListener(ViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    /**
     * Sets the detail area's visibility directly; a later tap on the play area changes it again.
     */
    public void setVidImgDetail(int visibility) {
        imgDetailLayout.setVisibility(visibility);
    }

}
