/*
 * Plays the guide video named in the login bean that Hawk holds under loginbean, and pauses it for
 * that video's questions. A one-second polling task moves the seek bar and, through
 * askDueQuestion, stops playback when a question's show time is reached, then shows its answers in
 * a list. Picking an answer marks it, moves the question into answered and resumes playback. At
 * the end polling stops and a popup shows the tip; its next step commits the answered questions. A
 * non-empty reply, like the close button, goes to the main screen.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.base.CommonApplication;
import com.telsanix.health.common.constant.AppConfig;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.contract.QuestionContract;
import com.telsanix.module_health.mvp.presenter.QuestionCommitPresenter;
import com.telsanix.module_health.mvp.ui.adapter.GuideVideoQaListRvAdapter;
import com.telsanix.module_health.mvp.ui.widget.UserGuidePopup;
import com.telsanix.module_health.mvp.ui.widget.ccvideo.HotspotSeekBar;
import com.telsanix.net.bean.module_health.QAContentBean;
import com.telsanix.net.bean.module_health.QuestionsBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 登录后的引导视频：播放登录返回的引导视频，到每道题的时间点暂停作答，播完后提交答案
 */
@Route(path = "/health/UserGuideVideoActivity")
public class UserGuideVideoActivity extends BaseActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, QuestionContract.QuestionCommitView {
    RelativeLayout rl_parent_view;
    TextureView tv_video;
    TextView tv_video_title;
    LinearLayout ll_load_video;
    RelativeLayout rl_title_view;
    LinearLayout ll_progress_seekbar;
    ImageView play_or_pause;
    HotspotSeekBar sb_progress;
    ImageView mihu_img;
    private RecyclerView rv_guide_qa;

    private DWIjkMediaPlayer player;
    /**
     * The pop data of the login bean: the video id and name, the question list, the end tip and
     * the id used when committing.
     */
    private QAContentBean pop;
    /**
     * The question on screen now, or null; while it is set, the play button cannot resume and no
     * other question is asked.
     */
    private QuestionsBean asking;
    /**
     * Options of the current question, shared with the adapter, so they are refilled in place and
     * the adapter is notified.
     */
    private final List<QuestionsBean.ItemsBean> items = new ArrayList<>();
    /**
     * Questions already answered, matched with equals, so each question is asked at most once.
     */
    private final List<QuestionsBean> answered = new ArrayList<>();
    private GuideVideoQaListRvAdapter qaAdapter;
    private QuestionCommitPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Position and duration are in milliseconds and cast to int for the seek bar.
            long position = player.getCurrentPosition();
            sb_progress.updateProgress((int) position, (int) player.getDuration());
            askDueQuestion(position);
            // Reschedules itself, so it keeps running until onCompletion or onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide_video);
        rv_guide_qa = findViewById(R.id.rv_guide_qa);
        ResultLoginBean login = Hawk.get("loginbean");
        pop = login.getPop();
        tv_video_title.setText(pop.getVideoName());
        presenter = new QuestionCommitPresenter(this);

        qaAdapter = new GuideVideoQaListRvAdapter(this, items);
        qaAdapter.setListener(new GuideVideoQaListRvAdapter.OnQuestionClickListener() {
            @Override
            public void onQuestionClick(int position) {
                for (int i = 0; i < items.size(); i++) {
                    // Only the picked option stays checked, e.g. picking position 1 of three
                    // unchecks 0 and 2.
                    items.get(i).setChecked(i == position);
                }
                // Moving the question into answered before clearing asking keeps the next poll
                // from asking it again.
                answered.add(asking);
                asking = null;
                rv_guide_qa.setVisibility(View.GONE);
                mihu_img.setVisibility(View.GONE);
                player.start();
                play_or_pause.setImageResource(R.drawable.img_video_pause);
            }
        });
        rv_guide_qa.setLayoutManager(new LinearLayoutManager(this));
        rv_guide_qa.setAdapter(qaAdapter);

        sb_progress.setHotspotShown(true);
        sb_progress.setOnSeekBarChangeListener(new HotspotSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSeekStart(HotspotSeekBar seekBar) {
            }

            @Override
            public void onSeekProgress(HotspotSeekBar seekBar, float fraction) {
                // fraction is a share of the bar, e.g. 0.25 of a 120000 ms video seeks to 30000
                // ms.
                player.seekTo((long) (fraction * player.getDuration()));
            }
        });

        tv_video.setSurfaceTextureListener(this);
        player = new DWIjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setDRMServerPort(CommonApplication.getPort());
        player.setVideoPlayInfo(pop.getVideoId(), AppConfig.appKey, AppConfig.appSecret, null, this);
        // Preparation runs in the background; polling starts only in onPrepared, so the first tick
        // already has a duration to read.
        player.prepareAsync();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_btn) {
            goHome();
        } else if (id == R.id.play_or_pause) {
            if (player.isPlaying()) {
                player.pause();
                play_or_pause.setImageResource(R.drawable.img_video_start);
            } else if (asking == null) {
                player.start();
                play_or_pause.setImageResource(R.drawable.img_video_pause);
            }
        } else if (id == R.id.tv_paly_video) {
            // Shows or hides the title bar and the seek bar together, based on the title bar's
            // current state.
            int visibility = rl_title_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            rl_title_view.setVisibility(visibility);
            ll_progress_seekbar.setVisibility(visibility);
        }
    }

    /**
     * A question whose show time (seconds) has come pauses the video until one of its answers is
     * picked.
     */
    private void askDueQuestion(long position) {
        if (asking != null || pop.getQuestions() == null) {
            return;
        }
        for (QuestionsBean question : pop.getQuestions()) {
            // showTime is whole seconds as text and position is milliseconds, e.g. "30" is due
            // from 30000 ms. Because polling runs once a second, the pause can come up to a second
            // late. After a seek past several questions they are asked one per tick, in list
            // order.
            if (!answered.contains(question) && Integer.parseInt(question.getShowTime()) * 1000L <= position) {
                asking = question;
                player.pause();
                play_or_pause.setImageResource(R.drawable.img_video_start);
                items.clear();
                items.addAll(question.getItems());
                qaAdapter.notifyDataSetChanged();
                mihu_img.setVisibility(View.VISIBLE);
                rv_guide_qa.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        ll_load_video.setVisibility(View.GONE);
        // post runs the polling task straight away on the main looper, and it then repeats every
        // second.
        handler.post(progressTask);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Polling stops first so no question can appear over the end popup.
        handler.removeCallbacks(progressTask);
        play_or_pause.setImageResource(R.drawable.img_video_start);
        UserGuidePopup popup = new UserGuidePopup(this);
        ((TextView) popup.getContentView().findViewById(R.id.tv_xiaotao_remind)).setText(pop.getTip());
        popup.setOnNextStepListener(new UserGuidePopup.OnNextStepListener() {
            @Override
            public void onNextStep() {
                // Only the questions in answered are sent; a question whose time was never reached
                // is not part of the list.
                presenter.commitQuestions(pop.getVideoQuestionId(), answered);
            }
        });
        popup.show(rl_parent_view);
    }

    @Override
    public void showCommitResult(String result) {
        // "" is the failure hook's answer; the guide stays open to try again
        if (!"".equals(result)) {
            goHome();
        }
    }

    /** The guide ends on the main screen, as the login does when there is no guide. */
    private void goHome() {
        ARouter.getInstance().build("/main/HomeActivity").navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling is removed before release so a pending tick never reads the released player.
        handler.removeCallbacks(progressTask);
        player.release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The listener is set before the player is created in onCreate; this callback comes after
        // onCreate has returned, so the player exists by then.
        player.setSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
