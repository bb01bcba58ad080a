/*
 * Stand-in for the CC video SDK's live room client (com.bokecc, not served by any registry here).
 * There is no live service: a login answers on the main looper with the room it was given (it
 * needs a room id and a user id), and start(surface) reports the room playing and prepares the
 * player the app handed over.
 */
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive instance = new DWLive();

    public enum PlayStatus {
        PLAYING, PREPARING
    }

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private DWLiveListener listener;
    private DWLivePlayer player;

    public static DWLive getInstance() {
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener loginListener, LoginInfo loginInfo) {
        this.loginListener = loginListener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // read when the answer is due, so a room left (onDestroy) in between gets none
                DWLiveLoginListener answerTo = loginListener;
                LoginInfo info = loginInfo;
                if (answerTo == null) {
                    return;
                }
                if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())) {
                    answerTo.onException(new DWLiveException("a live login needs a room id and a user id"));
                    return;
                }
                answerTo.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(info.getRoomId()), new PublishInfo());
            }
        });
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context) {
        this.listener = listener;
    }

    public void setDWLivePlayer(DWLivePlayer player) {
        this.player = player;
    }

    public void start(Surface surface) {
        if (player == null) {
            return;
        }
        player.setSurface(surface);
        if (listener != null) {
            listener.onLiveStatus(PlayStatus.PLAYING);
        }
        player.prepareAsync();
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void onDestroy() {
        loginListener = null;
        loginInfo = null;
        listener = null;
        player = null;
    }
}
