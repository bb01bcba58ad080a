package com.telsanix.module_health.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.OnPlayModeListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.constant.AppConfig;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.base.CommonApplication;
import com.telsanix.health.common.base.FullBaseActivity;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.health.common.util.DurationUtil;
import com.telsanix.health.common.util.NetworkUtil;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.DefinitionSelectListener;
import com.telsanix.module_health.mvp.contract.TrainPlanContract;
import com.telsanix.module_health.mvp.listener.OnSpeedSelectListener;
import com.telsanix.module_health.mvp.listener.OnVideoSelectListener;
import com.telsanix.module_health.mvp.model.ExitEvent;
import com.telsanix.module_health.mvp.presenter.TrainingPresenter;
import com.telsanix.module_health.mvp.ui.widget.DefinitionDialog;
import com.telsanix.module_health.mvp.ui.widget.SpeedSelectDialog;
import com.telsanix.module_health.mvp.ui.widget.VideoSelectDialog;
import com.telsanix.module_health.mvp.ui.widget.ccvideo.HotspotSeekBar;
import com.telsanix.module_health.mvp.ui.widget.ccvideo.SubtitleView;
import com.telsanix.net.bean.module_health.VideoGoodsServicesBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.toast.ToastUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 普通视频播放页
 */
@Route(path = "/health/IjkMediaPlayerActivity")
public class IjkMediaPlayerActivity extends FullBaseActivity implements
        TextureView.SurfaceTextureListener, OnDreamWinErrorListener,
        TrainPlanContract.CourseView, IMediaPlayer.OnBufferingUpdateListener,IMediaPlayer.OnCompletionListener
        ,IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,IMediaPlayer.OnPreparedListener{
    /**
     * The bound views below are filled by ButterKnife.bind in onCreate, so they are null before
     * that call and are cleared again by unbinder.unbind in onDestroy.
     */
    @BindView(R2.id.tv_video)
    TextureView tv_video;
    @BindView(R2.id.tv_error_info)
    TextView tv_error_info;
    @BindView(R2.id.tv_operation)
    TextView tv_operation;
    @BindView(R2.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R2.id.tv_video_time)
    TextView tv_video_time;
    @BindView(R2.id.tv_video_title)
    TextView tv_video_title;


    @BindView(R2.id.tv_play_speed)
    TextView tv_play_speed;


    @BindView(R2.id.tv_play_definition)
    TextView tv_play_definition;


    @BindView(R2.id.tv_play_pause)
    TextView tv_play_pause;


    @BindView(R2.id.tv_pre_watch_over)
    TextView tv_pre_watch_over;


    @BindView(R2.id.tv_video_repractice)
    TextView tv_video_repractice;


    @BindView(R2.id.iv_back)
    ImageView iv_back;


    @BindView(R2.id.iv_play_pause)
    ImageView iv_play_pause;


    /**
     * Seeking is driven by the fraction the bar reports in initSeekBar, and the secondary progress
     * comes from onBufferingUpdate.
     */
    @BindView(R2.id.sb_progress)
    HotspotSeekBar sb_progress;


    /**
     * Attached to the player in initPlayer and told the current position on every progress tick.
     */
    @BindView(R2.id.sv_subtitle)
    SubtitleView sv_subtitle;


    @BindView(R2.id.rl_parent_video_view)
    RelativeLayout rl_parent_view;


    @BindView(R2.id.ll_title_and_audio)
    LinearLayout ll_title_and_audio;


    @BindView(R2.id.ll_speed_def_select)
    LinearLayout ll_speed_def_select;


    @BindView(R2.id.ll_load_video)
    LinearLayout ll_load_video;


    @BindView(R2.id.ll_play_error)
    LinearLayout ll_play_error;


    /**
     * Tapping this area toggles the overlay controls (see initPlayer).
     */
    @BindView(R2.id.rl_play_video)
    FrameLayout rl_play_video;

    /**
     * While this panel is visible, taps on the video area are ignored; the rewatch and re-practice
     * buttons hide it again.
     */
    @BindView(R2.id.ll_pre_watch_over)
    LinearLayout ll_pre_watch_over;


    /**
     * Shown by onCompletion, and by back or iv_back once the video has completed.
     */
    @BindView(R2.id.ll_video_complete)
    LinearLayout ll_video_complete;

    @BindView(R2.id.ll_rewatch)
    LinearLayout ll_rewatch;


    @BindView(R2.id.ll_progress_and_fullscreen)
    LinearLayout ll_progress_and_fullscreen;


    @BindView(R2.id.tv_video_html)
    TextView tv_video_html;


    /**
     * Product card shown by the progress task at a goods time, hidden by the close button or by
     * ActivityHandler 8 seconds later.
     */
    @BindView(R2.id.rl_goods_view)
    RelativeLayout rl_goods_view;


    @BindView(R2.id.iv_goods_img)
    ImageView iv_goods_img;


    @BindView(R2.id.tv_goods_title)
    TextView tv_goods_title;


    /**
     * Deserialized from the intent in onCreate and later refilled in place by showVideos, so it
     * must contain the index coursePos.
     */
    private List<VideoItemsBean> courseList;
    /**
     * Index of currentVideo in courseList; it comes from the intent and is updated by every
     * playlist pick, including picks that open the purchase page instead of playing.
     */
    private int coursePos;
    private TrainingPresenter coursePresenter;
    /**
     * Defaults to -1 when the intent has no planId; it is used only for the channel 2 reload in
     * onRefrCurrView.
     */
    private int planId;
    private VideoItemsBean currentVideo;
    /**
     * False from startPlayback until onPrepared, so taps on the video area do nothing while a
     * source is loading.
     */
    private boolean prepared = false;
    /**
     * Passed to setAudioPlay on every startPlayback; onPlayError sets it to true for code 102 and
     * back to false from the code 103 button.
     */
    private boolean audioOnly = false;
    private DWIjkMediaPlayer player;
    /**
     * Definition id currently playing; onPrepared overwrites it with the play info's default, and
     * it is matched against the values of definitions to pick the label text.
     */
    private int definition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    private float speed = 1.0f;
    /**
     * Milliseconds to seek to after the next prepare; zero means start fresh. It is zeroed when
     * startPlayback gets is1 true, and set from the live or sampled position on a definition
     * change, retry or audio switch.
     */
    private long resumePosition = 0;
    /**
     * Last position in milliseconds sampled by ProgressUpdateTask; onCompletion resets it to 0, so
     * a retry after completion restarts from the beginning.
     */
    private long currentPosition = 0;
    /**
     * Total length in milliseconds read in onPrepared; it scales the seek bar on each tick.
     */
    private long duration = 0;
    private Timer progressTimer;
    private Timer hideTimer;
    private ProgressUpdateTask progressTask;
    /**
     * Ticks left before the overlay auto-hides. showControlsAutoHide resets it to 8 and
     * HideControlsTask subtracts one per second starting after 1 s, so the overlay hides about 8
     * seconds after it was last shown.
     */
    private int hideCountdown = 8;
    /**
     * Together with backupAllowed, this decides onError: the backup source is tried only while not
     * already on backup and before any successful prepare. Both flags are reset when a new video
     * is chosen or the list reloads.
     */
    private boolean backupPlaying = false;
    private boolean backupAllowed = true;
    /**
     * Maps label to definition id; it is filled by onPrepared and stays null before the first
     * prepare. It is handed to DefinitionDialog.
     */
    private Map<String, Integer> definitions;
    /**
     * Wraps the TextureView's SurfaceTexture; it is null until onSurfaceTextureAvailable and again
     * after onSurfaceTextureDestroyed.
     */
    private Surface surface;
    private Unbinder unbinder;
    /**
     * Purchase page URL from the intent, opened when the playlist pick has no playable id.
     */
    private String buyUrl;
    /**
     * Read from the "goodId" extra; -1 means no goods id, and in that case onRefrCurrView does not
     * reload for channel 0.
     */
    private int goodsId;
    private HideControlsTask hideTask;
    /**
     * Its only message (what == 0) hides the product card; it is sent with a delay by the progress
     * task.
     */
    private ActivityHandler handler;
    /**
     * Goods times of the current video as strings, rebuilt by each startPlayback. They are
     * compared with String.valueOf(whole seconds), so a card at 1:05 must be stored as "65".
     */
    private List<String> goodsTimes = new ArrayList<>();
    /**
     * 0 uses the pause/completion-panel back handling and posts a completion event; any other
     * value defers back to super and posts ExitEvent from iv_back.
     */
    private int videoType = 0;
    /**
     * 0 plays by videoId and names; 2 plays by content and titles; for any other value, playlist
     * picks are ignored.
     */
    private int channel = 0;
    /**
     * Set by onCompletion and cleared by resumePlayback. It stops onPause/onResume from touching a
     * finished video and makes back show the completion panel.
     */
    private boolean completed;
    /**
     * Created lazily on first use, then reused with its selection refreshed each time.
     */
    private VideoSelectDialog videoListDialog;
    /**
     * Frame size read in onPrepared; updateVideoMatrix uses it to letterbox the picture.
     */
    private int videoHeight,videoWidth;

    /**
     * Loads currentVideo from scratch. The result arrives later in onPrepared, onError or
     * onPlayError. is1 true starts at zero; false keeps resumePosition so onPrepared seeks back to
     * it.
     */
    private void startPlayback(boolean audioPlay,boolean is1) {
        if(currentVideo.getVideoGoodsServices()!=null&&currentVideo.getVideoGoodsServices().size()>0){
            // The list is cleared in both branches so goods times from the previous video never
            // carry over.
            goodsTimes.clear();
            for(VideoGoodsServicesBean goodTime:currentVideo.getVideoGoodsServices()){
                goodsTimes.add(goodTime.getVideoTime());
            }
        }else{
            goodsTimes.clear();
        }
        ll_load_video.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        if (is1) {
            resumePosition = 0;
        }
        // Set before the reset so taps on the video area are ignored until onPrepared sets it
        // back.
        prepared=false;
        tv_play_definition.setVisibility(View.VISIBLE);
        player.setDefaultPlayMode(MediaMode.VIDEO, new OnPlayModeListener() {

            @Override
            public void onPlayMode(MediaMode mode) {
            }
        });
        hideControls();
        tv_video_title.setText(channel==2?currentVideo.getTitle():currentVideo.getName());
        // Pause, stop and reset bring the player back to idle before a new play info is set;
        // otherwise the old source would still be bound.
        player.pause();
        player.stop();
        player.reset();
        // Channel 2 items carry their player id in content, while other channels use videoId; the
        // same rule decides what counts as unplayable in showVideoList.
        player.setVideoPlayInfo(channel==2 ?currentVideo.getContent(): currentVideo.getVideoId(),
                AppConfig.appKey, AppConfig.appSecret, null, this);
        // surface can still be null on the first call from onCreate; onSurfaceTextureAvailable
        // attaches it once the texture exists.
        player.setSurface(surface);
        CommonApplication.getDrmServer().resetLocalPlay();
        // Speed and audio mode are reapplied on every new source so the user's choices carry over
        // between videos and retries.
        player.setSpeed(speed);
        player.setAudioPlay(audioPlay);
        player.prepareAsync();
    }

    private void initSeekBar() {
        sb_progress.setOnSeekBarChangeListener(new HotspotSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onSeekStart(HotspotSeekBar hotspotSeekBar) {
            }

            @Override
            public void onSeekProgress(HotspotSeekBar hotspotSeekBar, float pos) {
                // pos is the fraction along the bar, so for pos 0.25 on a 600000 ms video this
                // seeks to 150000 ms. Seeking happens on every progress callback while dragging,
                // not only on release.
                int seekpos = (int) (pos * player.getDuration());
                player.seekTo(seekpos);
            }
        });
    }

    /**
     * Must run before startPlayback, which dereferences player. The activity itself is the
     * listener for every player callback, and the surface arrives later through the texture
     * listener.
     */
    private void initPlayer() {
        player = new DWIjkMediaPlayer();
        player.setOption(4, "enable-accurate-seek", 1);
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setCustomId("YOUR_CUSTOM_ID");
        tv_video.setSurfaceTextureListener(this);
        sv_subtitle.setPlayer(player);
        // Points the player at the port of the application's local DRM server.
        player.setDRMServerPort(CommonApplication.getPort());
        // 监听播放器的触屏动作，注册点击暂停/播放监听事件
        rl_play_video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps are ignored while the preview-over panel shows or before prepare. Otherwise
                // the visibility of iv_back is the overlay's on/off flag, because hideControlsNow
                // hides it and showControlsAutoHide shows it.
                if (ll_pre_watch_over.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (!prepared) {
                    return;
                }
                if (iv_back.getVisibility() == View.VISIBLE) {
                    hideControlsNow();
                } else {
                    showControlsAutoHide();
                }
            }
        });
    }

    /**
     * Opens the playlist. Picking an item either plays it or, when it has no playable id for the
     * channel, pauses and opens buyUrl in HybridPageActivity.
     */
    private void showVideoList() {
        if(videoListDialog==null){
            videoListDialog = new VideoSelectDialog(this,channel);
            videoListDialog.setListener(new OnVideoSelectListener() {
                @Override
                public void onVideoSelected(VideoItemsBean videoItemsBean, int position) {
                    coursePos = position;
                    if(channel==0) {
                        // A null or empty videoId on channel 0 routes to the purchase page; the
                        // source extra tells that page which refresh tag to use.
                        if (videoItemsBean.getVideoId() == null || videoItemsBean.getVideoId().equals("")) {
                            if (player.isPlaying()) {
                                player.pause();
                                iv_play_pause.setImageResource(R.drawable.iv_play);
                            }
                            Intent intent = new Intent(IjkMediaPlayerActivity.this, HybridPageActivity.class);
                            intent.putExtra("url", buyUrl);
                            intent.putExtra("title", "购买完整计划");
                            intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_COURSE);
                            intent.putExtra("isVideo", true);
                            startActivity(intent);
                            return;
                        }
                    }else if(channel==2){
                        if(videoItemsBean.getContent() == null || videoItemsBean.getContent().equals("")) {
                            if (player.isPlaying()) {
                                player.pause();
                                iv_play_pause.setImageResource(R.drawable.iv_play);
                            }
                            Intent intent = new Intent(IjkMediaPlayerActivity.this, HybridPageActivity.class);
                            intent.putExtra("url", buyUrl);
                            intent.putExtra("title", "购买专栏");
                            intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_SPECIAL);
                            intent.putExtra("isVideo", true);
                            startActivity(intent);
                            return;
                        }
                    }else {
                        return;
                    }
                    currentVideo = videoItemsBean;
                    // The backup flags are cleared so the newly chosen video gets its own single
                    // fallback chance in onError.
                    player.setBackupPlay(false);
                    backupAllowed = true;
                    backupPlaying = false;
                    startPlayback(audioOnly,true);
                }
            });
        }
        videoListDialog.updateSelection(courseList,currentVideo,channel);
        videoListDialog.show();
    }


    /**
     * Called from onPrepared, once the video size is known, to show the speed/definition row and
     * the seek bar hotspots and fit the picture.
     */
    private void showSpeedDefinitionBar() {
        ll_speed_def_select.setVisibility(View.VISIBLE);
        sb_progress.setHotspotShown(true);
        updateVideoMatrix();
    }

    /**
     * 视频按比例显示。
     */
    private void updateVideoMatrix() {
        int winwdith = rl_parent_view.getWidth(); // 容器宽度
        int winheight = rl_parent_view.getHeight(); // 容器高度
        float wratio = winwdith / (float) videoWidth; // 缩放
        float hratio = winheight / (float) videoHeight;
        // The pre steps first shrink the view-sized frame back to the video's own size and centre
        // it in the container. postScale then enlarges it uniformly about the centre by the
        // smaller of the two ratios, so the whole frame fits.
        Matrix matrix = new Matrix();
        matrix.preTranslate((winwdith - videoWidth) / 2, (winheight - videoHeight) / 2);
        matrix.preScale(videoWidth / (float) winwdith, videoHeight / (float) winheight);
        // Example: a 1920x1080 container with a 640x480 video gives wratio 3.0 and hratio 2.25, so
        // the scale is 2.25 and the picture shows at 1440x1080 with bars on the left and right.
        if (wratio >= hratio) {
            matrix.postScale(hratio, hratio, winwdith / 2, winheight / 2);
        } else {
            matrix.postScale(wratio, wratio, winwdith / 2, winheight / 2);
        }
        tv_video.setTransform(matrix);
        rl_parent_view.postInvalidate();

    }

    /**
     * Switches the player to its backup source and prepares again. backupPlaying makes the next
     * onError show the error panel instead of trying again.
     */
    private void playBackupSource() {
        player.setBackupPlay(true);
        backupPlaying = true;
        player.reset();
        try {
            // The surface is attached only if the texture already exists; otherwise
            // onSurfaceTextureAvailable attaches it.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shows the loading panel and hides the error panel, which a retry needs.
     */
    private void showLoading2() {
        ll_load_video.setVisibility(View.VISIBLE);
        ll_play_error.setVisibility(View.GONE);
    }

    private void showError() {
        ll_load_video.setVisibility(View.GONE);
        ll_play_error.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels any previous ticker first so only one task updates the UI. It makes a new Timer each
     * time because a cancelled java.util.Timer cannot schedule again. The first tick runs at once
     * and then every second.
     */
    private void startProgressTimer() {
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressUpdateTask();
        progressTimer.schedule(progressTask, 0, 1000);
    }

    /**
     * Can be called when nothing is scheduled; both null checks cover the first call.
     */
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    /**
     * Switches on the player's live state rather than a stored flag, so it stays correct after
     * lifecycle pauses.
     */
    private void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
            iv_play_pause.setImageResource(R.drawable.iv_play);
        } else {
            resumePlayback();
            iv_play_pause.setImageResource(R.drawable.iv_pause);
        }
    }

    /**
     * Clears completed so onPause and onResume manage playback again after a rewatch.
     */
    private void resumePlayback() {
        if (!player.isPlaying()) {
            player.start();
            iv_play_pause.setImageResource(R.drawable.iv_pause);
            completed = false;
        }
    }

    /**
     * The back button is shown here too, which the tap handler reads as the overlay being visible.
     */
    private void showControls() {

        ll_progress_and_fullscreen.setVisibility(View.VISIBLE);
        ll_title_and_audio.setVisibility(View.VISIBLE);
        if (player.isPlaying()) {
            iv_play_pause.setImageResource(R.drawable.iv_pause);
        }
        iv_back.setVisibility(View.VISIBLE);
    }

    /**
     * Uses INVISIBLE so the bars keep their layout space, and leaves iv_back alone;
     * hideControlsNow hides that as well.
     */
    private void hideControls() {
        ll_progress_and_fullscreen.setVisibility(View.INVISIBLE);
        ll_title_and_audio.setVisibility(View.INVISIBLE);
    }

    /**
     * Changing definition saves the current position into resumePosition, resets the player and
     * hands the new id to setDefinition, which reloads the stream at that definition.
     */
    private void showDefinitionDialog() {
        new DefinitionDialog(this, definition, definitions, new DefinitionSelectListener() {
            @Override
            public void onDefinitionSelected(String def, int intType) {
                tv_play_definition.setText(def);
                try {
                    IjkMediaPlayerActivity.this.definition=  intType;
                    resumePosition = player.getCurrentPosition();
                    ll_load_video.setVisibility(View.VISIBLE);
                    hideControls();
                    player.pause();
                    player.stop();
                    player.reset();
                    player.setSurface(surface);
                    // Uses the DRM server's full reset here, whereas startPlayback uses
                    // resetLocalPlay.
                    CommonApplication.getDrmServer().reset();
                    player.setDefaultDefinition(intType);
                    player.setDefinition(IjkMediaPlayerActivity.this, intType);
                    player.setSpeed(IjkMediaPlayerActivity.this.speed);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * Cancels both the Timer and its task; either may be null before the first
     * showControlsAutoHide.
     */
    private void cancelHideTimers() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    /**
     * Shows the overlay and restarts the 8-tick countdown. Once the count reaches zero, later
     * ticks push it below zero and change nothing until the next call resets it to 8.
     */
    private void showControlsAutoHide() {
        hideCountdown = 8;
        showControls();
        iv_back.setVisibility(View.VISIBLE);
        cancelHideTimers();
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        hideTimer.schedule(hideTask, 1000, 1000);
    }

    /**
     * Hiding iv_back also marks the overlay as hidden for the tap handler.
     */
    private void hideControlsNow() {
        hideControls();
        iv_back.setVisibility(View.GONE);
    }

    private void exitPage() {
        finish();
    }

    /**
     * Presenter callback after a reload. A null or empty list is ignored; otherwise the list is
     * replaced in place and the item at coursePos is played from the start with fresh backup
     * flags, so coursePos must be in range of the new list.
     */
    @Override
    public void showVideos(List<VideoItemsBean> videos) {
        if (videos == null) {
            return;
        }
        if(videos.size()>0){
            courseList.clear();
            courseList.addAll(videos);
            currentVideo = courseList.get(coursePos);
            player.setBackupPlay(false);
            backupAllowed = true;
            backupPlaying = false;
            startPlayback(audioOnly,true);
        }
    }



    /**
     * Linear search over the current video's goods by exact string time; it returns the first
     * match, or null when none matches.
     */
    public  VideoGoodsServicesBean findGoodsByTime(String videoTime){
        for(VideoGoodsServicesBean goodsServicesBean:currentVideo.getVideoGoodsServices()){
            if(goodsServicesBean.getVideoTime().equals(videoTime)){
                return goodsServicesBean;
            }
        }
        return  null;
    }


    /**
     * For videoType 0, back pauses and then either shows the completion panel (if finished) or
     * closes the page; other types use the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (videoType == 0) {
            if (player.isPlaying()) {
                player.pause();
                iv_play_pause.setImageResource(R.drawable.iv_play);
            }
            if (completed) {
                ll_video_complete.setVisibility(View.VISIBLE);
            } else {
                exitPage();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        // i is the buffering percentage reported by the player, shown as the bar's secondary
        // progress.
        sb_progress.setSecondaryProgress(i);
    }

    /**
     * One handler for all bound buttons, dispatched on the clicked view's id.
     */
    @OnClick({R2.id.iv_back, R2.id.iv_play_pause, R2.id.tv_play_speed, R2.id.tv_play_definition, R2.id.tv_video_list, R2.id.ll_rewatch,R2.id.tv_play_pause, R2.id.tv_video_repractice, R2.id.tv_video_html, R2.id.iv_close_btn})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            if (videoType == 0) {
                if (player.isPlaying()) {
                    player.pause();
                    iv_play_pause.setImageResource(R.drawable.iv_play);
                }
                if (completed) {
                    ll_video_complete.setVisibility(View.VISIBLE);
                } else {
                    exitPage();
                }
            } else {
                // This activity also subscribes to ExitEvent in onReceive, so the post finishes
                // this page along with any other subscribers.
                RxBus.get().post(new ExitEvent());
            }
        } else if (i == R.id.iv_play_pause) {
            togglePlayPause();
        } else if (i == R.id.tv_play_speed) {
            hideControlsNow();
            // The speed is applied at once and stored, so startPlayback reapplies it on the next
            // source.
            new SpeedSelectDialog(this, speed, new OnSpeedSelectListener() {

                @Override
                public void onSpeedSelected(float s) {
                    player.setSpeed(s);
                    speed = s;
                }
            }).show();
        } else if (i == R.id.tv_play_definition) {
            hideControlsNow();
            showDefinitionDialog();
        } else if (i == R.id.tv_video_list) {
            hideControlsNow();
            showVideoList();
        } else if (i == R.id.ll_rewatch) {
            // Seeks to the start and resumes, which also clears completed.
            player.seekTo(0);
            resumePlayback();
            ll_pre_watch_over.setVisibility(View.GONE);
        } else if (i == R.id.tv_play_pause) {
            // The completion panel's exit button simply closes the page.
            finish();
        } else if (i == R.id.tv_video_repractice) {
            player.seekTo(0);
            resumePlayback();
            ll_video_complete.setVisibility(View.GONE);
            ll_pre_watch_over.setVisibility(View.GONE);
        } else if (i == R.id.iv_close_btn) {
            // Hides the product card early; a pending handler message later sets the same
            // visibility again.
            rl_goods_view.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Marks the video finished and shows the completion panel with labels that depend on
     * videoType; only videoType 0 posts the completion event.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        completed = true;
        iv_play_pause.setImageResource(R.drawable.iv_play);
        ll_video_complete.setVisibility(View.VISIBLE);
        if (videoType == 0) {
            tv_play_pause.setText(getResources().getString(R.string.exit_video));
            tv_video_repractice.setText(getResources().getString(R.string.re_practice));
            RxBus.get().post(new VideoCompletedEvent());
        } else {
            tv_play_pause.setText(getResources().getString(R.string.life_exit_video));
            tv_video_repractice.setText(getResources().getString(R.string.life_re_practice));
        }
        // Reset so a later retry, which resumes from currentPosition, starts at the beginning.
        currentPosition = 0;
    }



    /**
     * The order matters: views are bound before initPlayer uses tv_video and sv_subtitle, and
     * courseList and currentVideo are set before startPlayback. courseList must be present in the
     * intent, with coursePos inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is added before setContentView so the first layout already has the
        // fullscreen window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ijk_media_player);

        AppManager.getInstance().addActivity(this);
        unbinder = ButterKnife.bind(this);
        RxBus.get().register(this);
        handler = new ActivityHandler(this);
        videoType = getIntent().getIntExtra("videoType", 0);
        channel = getIntent().getIntExtra("channel", 0);
        coursePos = getIntent().getIntExtra("coursePos", 0);
        buyUrl = getIntent().getStringExtra("buyUrl");
        goodsId = getIntent().getIntExtra("goodId", -1);
        planId = getIntent().getIntExtra("planId",-1);
        courseList = (List<VideoItemsBean>) getIntent().getSerializableExtra("courseList");
        currentVideo = courseList.get(coursePos);
        coursePresenter = new TrainingPresenter(this);
        initSeekBar();
        initPlayer();
        startPlayback(audioOnly,true);
    }

    /**
     * Clears pending handler messages and stops both timers before releasing the player, so no
     * queued task calls a released player. It then unbinds views and leaves the bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts an empty string under the "main_refresh_clock_time" tag for any subscribers of
        // that tag.
        RxBus.get().post("main_refresh_clock_time", "");
        CommonApplication.getDrmServer().disconnectCurrentStream();
        handler.removeMessages(0);
        stopProgressTimer();
        cancelHideTimers();
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        unbinder.unbind();
        RxBus.get().unregister(this);
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * Static with a weak reference so a delayed hide message does not keep a finished activity in
     * memory.
     */
    private static class ActivityHandler extends Handler {

        WeakReference activityRef;

        ActivityHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IjkMediaPlayerActivity activity = (IjkMediaPlayerActivity) activityRef.get();
            // Skips the work if the activity was collected or is finishing, since its views may be
            // gone.
            if (msg.what == 0 && activity != null && !activity.isFinishing()) {
                activity.rl_goods_view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The UI work is posted with runOnUiThread. The first error of a video that has not prepared
     * yet switches to the backup source; later errors show the error panel with a retry that
     * restarts from the last sampled position.
     */
    @Override
    public boolean onError(final IMediaPlayer iMediaPlayer, final int what, int i1) {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!backupPlaying && backupAllowed) {
                    playBackupSource();
                    return;
                }
                tv_error_info.setText("播放出现异常（" + what + "）");
                showError();
                hideControls();
                tv_operation.setVisibility(View.VISIBLE);
                tv_operation.setText("重试");
                tv_operation.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The retry does nothing but toast while there is no network, leaving the
                        // error panel in place.
                        if (!NetworkUtil.isNetworkAvailable(IjkMediaPlayerActivity.this)) {
                            ToastUtil.show("请检查你的网络连接");
                            return;
                        }
                        showLoading2();
                        resumePosition = currentPosition;
                        startPlayback(audioOnly,false);
                    }
                });
            }
        });
        return true;
    }

    /**
     * On buffering start with no network, shows the error panel with a retry that only resumes the
     * current source; otherwise it just shows the loading panel. Buffering end hides both panels.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (!NetworkUtil.isNetworkAvailable(IjkMediaPlayerActivity.this)) {
                    showError();
                    hideControls();
                    tv_error_info.setText("请检查你的网络连接");
                    tv_operation.setText("重试");
                    tv_operation.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (!NetworkUtil.isNetworkAvailable(IjkMediaPlayerActivity.this)) {
                                ToastUtil.show("请检查你的网络连接");
                                return;
                            }
                            showLoading2();
                            resumePlayback();
                        }
                    });
                    break;
                }
                ll_load_video.setVisibility(View.VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                showLoading2();
                ll_load_video.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returns false for every info code, handled or not.
        return false;
    }

    /**
     * Pauses only a running, unfinished video; onResume undoes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player.isPlaying() && !completed) {
            player.pause();
            iv_play_pause.setImageResource(R.drawable.iv_play);
        }
    }

    /**
     * Handles the player's coded errors on the UI thread. Code 102 retries the same video
     * audio-only from the last position, 103 shows an error panel whose button switches back to
     * video, and 104 shows an error panel with no action button. Other codes are ignored.
     */
    @Override
    public void onPlayError(final HuodeException e) {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                switch (e.getIntErrorCode()) {
                    case 102:
                        audioOnly = true;
                        resumePosition = currentPosition;
                        startPlayback(audioOnly,false);
                        break;
                    case 103:
                        tv_error_info.setText("音频无播放节点（" + e.getIntErrorCode() + "）");
                        showError();
                        hideControls();
                        tv_operation.setText("切换到视频");
                        tv_operation.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                audioOnly = false;
                                showLoading2();
                                resumePosition = currentPosition;
                                startPlayback(audioOnly,false);
                            }
                        });
                        break;
                    case 104:
                        tv_error_info.setText("授权验证失败（" + e.getIntErrorCode() + "）");
                        showError();
                        hideControls();
                        tv_operation.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs once per successful prepare. It disables the backup fallback, restores or starts the
     * position, fits the picture, labels the current definition and shows the total time.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        ll_load_video.setVisibility(View.GONE);
        PlayInfo playInfo = player.getPlayInfo();
        if (playInfo != null) {
            playInfo.getPlayUrl();
            // The play info's default definition replaces the stored one, so the label below
            // follows what the player actually chose.
            definition = playInfo.getDefaultDefinition();
        }
        prepared = true;
        backupAllowed = false;
        // A resumed position is restored by seeking; a fresh start begins the progress ticker and
        // seeks to 5 instead.
        if (resumePosition > 0) {
            player.seekTo(resumePosition);
        } else {
            startProgressTimer();
            player.seekTo(5);
        }
        showLoading2();
        videoHeight= player.getVideoHeight();
        videoWidth = player.getVideoWidth();

        showSpeedDefinitionBar();
        // 初始化清晰度
        definitions = player.getDefinitions();
        if (definitions != null) {
            Set<String> key_set = definitions.keySet();
            for (String key : key_set) {
                Integer def_video = definitions.get(key);
                if (def_video == null) {
                    continue;
                }
                // Compares an int with an Integer value, so the matching label is the one whose id
                // equals definition; if several match, the last one iterated wins.
                if (definition == def_video) {
                    tv_play_definition.setText(key);
                }
            }
        }
        duration = player.getDuration();
        tv_video_time.setText(DurationUtil.formatDuration(duration));
    }

    /**
     * Finishes this page when any ExitEvent is posted on the bus, including the one from iv_back.
     */
    @Subscribe
    public void onReceive(ExitEvent ep) {
        finish();
    }


    /**
     * Reloads the list when a hybrid page posts one of these refresh tags; the result comes back
     * through showVideos. Channel 0 reloads goods videos only when goodsId is set, and channel 2
     * reloads by planId.
     */
    @Subscribe(tags = {
            @Tag("hybrid_refresh_course"), @Tag("hybrid_refresh_special")
    })
    public void onRefrCurrView(String msg) {
        if(channel== 0) {
            if (goodsId != -1) {
                coursePresenter.loadGoodsVideos(goodsId);
            }
        }else if(channel==2){
            coursePresenter.loadVideoList(planId);
        }
    }

    /**
     * Starts playback whenever the page returns unfinished and not playing, which also resumes a
     * pause the user made before leaving.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!player.isPlaying() && !completed) {
            player.start();
            iv_play_pause.setImageResource(R.drawable.iv_pause);
        }
    }

    /**
     * Wraps each new texture in a Surface and attaches it, because startPlayback may run before
     * the texture exists.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself; the Surface wrapping
     * it is released here.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Runs on the Timer thread, so the countdown and the hide are done on the UI thread, and only
     * while the activity is still alive.
     */
    class HideControlsTask extends TimerTask {

        IjkMediaPlayerActivity activity = IjkMediaPlayerActivity.this;

        @Override
        public void run() {
            if (DurationUtil.isActivityAlive(activity)) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        activity.hideCountdown--;
                        if (activity.hideCountdown == 0) {
                            activity.hideControlsNow();
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs each second on the Timer thread and posts its UI work to the UI thread. It samples the
     * position, drives the subtitles, time and seek bar, and opens a product card when the
     * whole-second position is a goods time.
     */
    class ProgressUpdateTask extends TimerTask {

        @Override
        public void run() {
            if (!DurationUtil.isActivityAlive(IjkMediaPlayerActivity.this)) {
                return;
            }
            IjkMediaPlayerActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    currentPosition = player.getCurrentPosition();
                    sv_subtitle.updateSubtitle(currentPosition);
                    // Truncates to whole seconds, for example 65400 ms becomes "65". Only
                    // positions sampled at a tick are compared, so a card time matches only when a
                    // tick lands in that second.
                    final String currentPositionTime = String.valueOf((int)(currentPosition/1000));
                    if(goodsTimes.size()>0&&goodsTimes.contains(currentPositionTime)){
                            final VideoGoodsServicesBean goodsService = findGoodsByTime(currentPositionTime);
                            IjkMediaPlayerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showControlsAutoHide();
                                    rl_goods_view.setVisibility(View.VISIBLE);
                                    if(goodsService.getPics().size()>0){
                                        Glide.with(IjkMediaPlayerActivity.this)
                                                .asBitmap()
                                                .load(goodsService.getPics().get(0))
                                                .into(iv_goods_img);
                                    }
                                    tv_goods_title.setText(goodsService.getServiceName());
                                    rl_goods_view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            player.pause();
                                            iv_play_pause.setImageResource(R.drawable.iv_play);
                                            Intent intent = new Intent(IjkMediaPlayerActivity.this, HybridPageActivity.class);
                                            intent.putExtra("url", goodsService.getUrl());
                                            intent.putExtra("title", goodsService.getServiceName());
                                            intent.putExtra("source", HybridRefreshType.HYBRID_BUY_GOODS);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                            // Dropping any pending message first restarts the 8000 ms window, so
                            // the card hides 8 seconds after the latest match.
                            handler.removeMessages(0);
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessageDelayed(message, 8000l);
                    }
                    // Null checks because the bound views are cleared after unbind, while a tick
                    // may still be queued.
                    if (tv_current_time != null) {
                        tv_current_time.setText(DurationUtil.formatDuration(currentPosition));
                    }

                    if (sb_progress != null) {
                        // Both values are milliseconds narrowed to int for the bar.
                        sb_progress.updateProgress((int)currentPosition,(int)duration);
                    }
                }
            });
        }
    }
}
