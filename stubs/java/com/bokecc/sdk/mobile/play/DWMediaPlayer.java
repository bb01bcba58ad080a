/*
 * Stand-in for the CC video SDK's MediaPlayer-based player (com.bokecc, not served by any registry
 * here): plays a video known to PlayInfo (see there) on the shared Playback clock, in place of
 * Android's decoder. Preparing reports the video's duration and frame size and hands its questions
 * to the OnQAMsgListener; start, pause and seekTo move the position, completion fires at the end.
 * A video with no play info fails to prepare through the OnDreamWinErrorListener. There is no
 * picture or sound.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.bokecc.sdk.mobile.exception.HuodeException;

public class DWMediaPlayer extends MediaPlayer {
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnDreamWinErrorListener dreamWinErrorListener;
    private OnQAMsgListener qaMsgListener;

    /** Made on first use: MediaPlayer's constructor already calls the methods below. */
    private Playback playback;

    private Playback playback() {
        if (playback == null) {
            playback = new Playback() {
                @Override
                void onPrepared() {
                    if (qaMsgListener != null && info.questions != null) {
                        qaMsgListener.onQAMessage(info.questions);
                    }
                    if (preparedListener != null) {
                        preparedListener.onPrepared(DWMediaPlayer.this);
                    }
                }

                @Override
                void onFailed(String message) {
                    if (dreamWinErrorListener != null) {
                        dreamWinErrorListener.onPlayError(new HuodeException(-1, message));
                    }
                }

                @Override
                void onCompletion() {
                    if (completionListener != null) {
                        completionListener.onCompletion(DWMediaPlayer.this);
                    }
                }

                @Override
                void onSeekComplete() {
                    if (seekCompleteListener != null) {
                        seekCompleteListener.onSeekComplete(DWMediaPlayer.this);
                    }
                }
            };
        }
        return playback;
    }

    public void setDRMServerPort(int port) {
        playback().drmPort = port;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        dreamWinErrorListener = listener;
    }

    public void setOnQAMsgListener(OnQAMsgListener listener) {
        qaMsgListener = listener;
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        playback().videoId = videoId;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
        playback().prepareAsync();
    }

    @Override
    public int getVideoWidth() {
        return playback().info == null ? 0 : playback().info.width;
    }

    @Override
    public int getVideoHeight() {
        return playback().info == null ? 0 : playback().info.height;
    }

    @Override
    public int getDuration() {
        return (int) playback().duration();
    }

    @Override
    public int getCurrentPosition() {
        return (int) playback().position();
    }

    @Override
    public boolean isPlaying() {
        return playback().isPlaying();
    }

    @Override
    public void start() {
        playback().start();
    }

    @Override
    public void pause() {
        playback().pause();
    }

    /** Pauses as pause() does (the SDK's variant that leaves out its play statistics). */
    public void pauseWithoutAnalyse() {
        playback().pause();
    }

    @Override
    public void seekTo(int msec) {
        playback().seekTo(msec);
    }

    @Override
    public void stop() {
        playback().stop();
    }

    @Override
    public void release() {
        playback().reset();
        super.release();
    }
}
