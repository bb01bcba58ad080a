/*
 * Plays a live video stream from a DWLive room on a TextureView, with doctor details, a status
 * reminder and floating gift images over it. Playback needs two things that can arrive in either
 * order: a successful login started from onCreate, and a Surface from the TextureView. Whichever
 * arrives second calls startLive. The flags playStarted, loggedIn and stopped are shared between
 * SDK callbacks and lifecycle methods; they stop startLive from running twice and let onResume
 * restart a stream that onStop halted. Player listeners and room status callbacks toggle the
 * progress bar and reminder, and both back and the close button ask before finishing.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.widget.dialog.CommonDialog;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.widget.DivergeView;
import com.telsanix.net.bean.module_health.LiveInfoBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registered under this path so the activity can be opened through ARouter navigation.
 */
@Route(path = "/health/LivePlayActivity")
public class LivePlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener {



    @BindView(R2.id.iv_doctor_avatar)
    ImageView iv_doctor_avatar;

    @BindView(R2.id.tv_doctor_name)
    TextView tv_doctor_name;

    @BindView(R2.id.rl_remind_msg)
    RelativeLayout rl_remind_msg;

    @BindView(R2.id.iv_start)
    ImageView iv_star;

    @BindView(R2.id.divergeView)
    DivergeView mDivergeView;

    private DWLive liveClient;
    private DWLivePlayer player;
    @BindView(R2.id.video_view)
    TextureView video_view;
    @BindView(R2.id.video_progressBar)
    ProgressBar mVideoProgressBar;
    /**
     * Set by stopLive and never cleared, so after the first stop every onResume attempts a
     * restart.
     */
    boolean stopped = false;
    private Surface surface;
    /**
     * Set by startLive and cleared by stopLive, by the player becoming prepared, or by a PREPARING
     * status; while it is true, startLive does nothing.
     */
    boolean playStarted = false;
    /**
     * Set only by the login callback. onSurfaceTextureAvailable reads it to decide whether a new
     * surface can start playback at once.
     */
    boolean loggedIn = false;

    /**
     * Gift images, indexed by pictureIndex and read back through BitmapProvider.
     */
    private ArrayList<Bitmap> bitmaps;

    private LiveInfoBean liveInfo;

    /**
     * Index of the next gift to launch, cycling over bitmaps.
     */
    private int pictureIndex = 0;

    /**
     * Only the confirm button gets a listener, and it finishes the activity.
     */
    private void showExitDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("").setMessageText("")
                .setCancelText("").setConfirmText("").setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    /**
     * Fills LoginInfo from the LiveInfoBean in the intent and registers the login listener.
     * startLogin then runs with the params and listener set just before it.
     */
    private void onLogin() {
        LoginInfo loginInfo = new LoginInfo();
//直播间ID
        loginInfo.setRoomId(liveInfo.getRoomId());
//观看者ID
        loginInfo.setUserId(liveInfo.getUserId());
//观看者昵称
        loginInfo.setViewerName(liveInfo.getViewerName());
//观看者凭证
        loginInfo.setViewerToken(liveInfo.getViewerToken());
// Setup login listener and login
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
// 登陆成功
                loggedIn = true;
                // If the player is already running, only the current surface is attached;
                // otherwise playback starts unless a start is pending. When the surface is still
                // null, startLive returns and onSurfaceTextureAvailable starts playback later.
                if (player.isPlaying()) {
                    player.setSurface(surface);
                } else {
                    if (playStarted == false) {
                        startLive();
                    }
                }
            }

            @Override
            public void onException(DWLiveException exception) {
// 登陆失败

                exception.printStackTrace();
            }
        }, loginInfo);
//startLogin
        DWLive.getInstance().startLogin();
    }

    /**
     * Synchronized so two callers cannot both pass the playStarted check. The guards make the call
     * a no-op while a start is pending or before any surface exists.
     */
    public synchronized void startLive() {
        if (playStarted == true || surface == null) {
            return;
        }
        playStarted = true;
        liveClient.start(surface);
    }

    /**
     * Marks the screen as stopped even when the client is null. It then pauses a playing player,
     * stops the client and clears playStarted so a later startLive can begin again.
     */
    public void stopLive() {
        stopped = true;
        if (liveClient == null) {
            return;
        }
        if ((player != null) && player.isPlaying()) {
            player.pause();
        }
        liveClient.stop();
        playStarted = false;
    }

    /**
     * When the player is ready it starts playback and clears playStarted. The progress bar stays
     * visible until the info listener sees rendering start or buffering end.
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final IMediaPlayer mp) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playStarted = false;
                    mp.start();
                    mVideoProgressBar.setVisibility(View.VISIBLE);

                }
            });
        }
    };
    /**
     * Shows the progress bar while buffering and hides it at buffering end or at the first
     * rendered frame; returning false leaves every info event reported as unhandled.
     */
    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
// 开始缓冲数据
                    mVideoProgressBar.setVisibility(View.VISIBLE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
// 缓冲数据结束
                    mVideoProgressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Back goes to the same confirmation as the close button instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    @OnClick(R2.id.iv_close_btn)
    public void onClick(View view) {
        // The id check is needed because this method also serves as the activity's overridden
        // click handler.
        if (view.getId() == R.id.iv_close_btn) {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The intent must carry a LiveInfoBean under "liveInfo". Its doctor fields are shown
        // below, and its room and viewer fields are used at login.
        liveInfo = (LiveInfoBean) getIntent().getSerializableExtra("liveInfo");

        // Keeps the display awake while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bitmaps = new ArrayList<>();

        // Loads eight gift drawables as bitmaps; each must be a BitmapDrawable for the cast to
        // succeed.
        bitmaps.add(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.cha, null)).getBitmap());
        bitmaps.add(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.tianshi, null)).getBitmap());
        bitmaps.add(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.ganxiexin, null)).getBitmap());
        bitmaps.add(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.pingguo, null)).getBitmap());
        bitmaps.add(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.zan, null)).getBitmap());
        bitmaps.add(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.taoxin, null)).getBitmap());
        bitmaps.add(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.yinyue, null)).getBitmap());
        bitmaps.add(((BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.jiangbei, null)).getBitmap());

        Glide.with(this).asDrawable().load(liveInfo.getDoctorImg()).into(iv_doctor_avatar);
        tv_doctor_name.setText(liveInfo.getDoctorName());
        iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Wraps before use, so indices run from 0 to 7. After the eighth tap
                    // pictureIndex is 8, and the ninth tap resets it to 0 and launches the first
                    // gift again.
                    if(pictureIndex == bitmaps.size()){
                        pictureIndex = 0;
                    }
                mDivergeView.startDiverge(pictureIndex);
                pictureIndex ++;
            }
        });
        // Posted so it runs after layout, when the measured width is known. The end point is the
        // horizontal centre of the view's top edge, for example x 540 for a width of 1080.
        mDivergeView.post(new Runnable() {
            @Override
            public void run() {
                mDivergeView.setEndPoint(new PointF(mDivergeView.getMeasuredWidth()/2, 0));
                mDivergeView.setDivergeViewProvider(new BitmapProvider());
            }
        });

        // The surface callback only stores the surface, and starts playback only if login has
        // already succeeded.
        video_view.setSurfaceTextureListener(this);



        // The player gets both listeners and is handed to the client before login begins, so the
        // login callback always finds player set.
        player = new DWLivePlayer(this);
        player.setOnPreparedListener(preparedListener);
        player.setOnInfoListener(infoListener);
//设置DWLive参数
        liveClient = DWLive.getInstance();
        liveClient.setDWLivePlayParams(new DWLiveListenerAdapter() {
            @Override
            public void onUserCountMessage(int i) {

            }

            @Override
            public void onLiveStatus(final DWLive.PlayStatus playStatus) {
                // Moves to the UI thread before touching views. PLAYING shows the progress bar and
                // hides the reminder. PREPARING hides the bar, clears playStarted so a later start
                // is allowed, and shows the reminder.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (playStatus) {
                            case PLAYING:
// 开始播放
                                mVideoProgressBar.setVisibility(View.VISIBLE);
                                rl_remind_msg.setVisibility(View.GONE);
                                break;
                            case PREPARING:
// 准备播放
                                mVideoProgressBar.setVisibility(View.GONE);
                                playStarted = false;
                                rl_remind_msg.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onException(DWLiveException e) {
                e.printStackTrace();
            }

            @Override
            public void onStreamEnd(final boolean isPlayBack) {
                // Stops playback only when isPlayBack is true; the toast is shown in every case
                // and runs outside the UI-thread runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPlayBack) {
                            stopLive();
                        }
                    }
                });
                ToastUtil.show("");
            }

            @Override
            public void onKickOut(int kickoutType) {

            }
        }, this);

        liveClient.setDWLivePlayer(player);
        onLogin();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses and stops the player before releasing it, then lets the client tear down.
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        if (liveClient != null) {
            liveClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only after a stopLive. On the first resume, login and the surface callback
        // start playback instead.
        if ((stopped == true) && (liveClient != null)) {
            startLive();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Halts the stream whenever the activity is stopped; onResume starts it again.
        stopLive();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Wraps the texture in a Surface that startLive and the login callback use. If login has
        // not finished yet, the login callback starts playback instead.
        surface = new Surface(surfaceTexture);
        if (loggedIn) {
            startLive();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Releasing and nulling the surface makes any later startLive return early until a new
        // texture arrives. Returning true lets the TextureView release the SurfaceTexture itself.
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Supplies DivergeView with the gift bitmap for an index, which arrives as an Object and is
     * cast to int before the list lookup.
     */
    class BitmapProvider implements DivergeView.DivergeViewProvider {
        @Override
        public Bitmap getBitmap(Object index) {
                return bitmaps == null ? null : bitmaps.get((int) index);
        }
    }
}
