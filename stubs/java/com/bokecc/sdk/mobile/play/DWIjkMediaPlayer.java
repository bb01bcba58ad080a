/*
 * Stand-in for the CC video SDK's ijkplayer-based player (com.bokecc, not served by any registry
 * here): plays a video known to PlayInfo (see there) on the shared Playback clock. Preparing
 * reports the video's definitions, duration and frame size, then starts playing; start, pause and
 * seekTo move the position (a seek reports its buffering), completion fires at the end. A video
 * with no play info fails to prepare through the OnErrorListener. There is no picture or sound.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWIjkMediaPlayer implements IMediaPlayer {
    public static final int NORMAL_DEFINITION = 1;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private MediaMode defaultMode = MediaMode.VIDEO;
    private OnPlayModeListener playModeListener;

    private final Playback playback = new Playback() {
        @Override
        void onPrepared() {
            if (playModeListener != null) {
                playModeListener.onPlayMode(audioPlay ? MediaMode.AUDIO : defaultMode);
            }
            start();
            if (preparedListener != null) {
                preparedListener.onPrepared(DWIjkMediaPlayer.this);
            }
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(DWIjkMediaPlayer.this, 100);
            }
        }

        @Override
        void onFailed(String message) {
            if (errorListener != null) {
                errorListener.onError(DWIjkMediaPlayer.this, 1, 0); // MEDIA_ERROR_UNKNOWN
            }
        }

        @Override
        void onCompletion() {
            if (completionListener != null) {
                completionListener.onCompletion(DWIjkMediaPlayer.this);
            }
        }

        /** A seek refills the buffer: the player reports that buffering, started and ended. */
        @Override
        void onSeekComplete() {
            if (infoListener != null) {
                infoListener.onInfo(DWIjkMediaPlayer.this, MEDIA_INFO_BUFFERING_START, 0);
                infoListener.onInfo(DWIjkMediaPlayer.this, MEDIA_INFO_BUFFERING_END, 0);
            }
        }
    };

    public void setOption(int category, String name, long value) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** Told of the buffering a seek does. */
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /** The stand-in's only failure, an unknown video, goes to the OnErrorListener. */
    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
    }

    public void setCustomId(String customId) {
    }

    public void setDRMServerPort(int port) {
        playback.drmPort = port;
    }

    public void setDefaultPlayMode(MediaMode mode, OnPlayModeListener listener) {
        defaultMode = mode;
        playModeListener = listener;
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        playback.videoId = videoId;
    }

    public void setSurface(Surface surface) {
    }

    public void setSpeed(float speed) {
        playback.setSpeed(speed);
    }

    public void setAudioPlay(boolean audioPlay) {
        playback.audioPlay = audioPlay;
    }

    public void setBackupPlay(boolean backupPlay) {
        playback.backupPlay = backupPlay;
    }

    public void setDefaultDefinition(int definition) {
        playback.definition = definition;
    }

    /** Plays the prepared video again in the given definition, which it must have. */
    public void setDefinition(Context context, int definition) throws IOException {
        PlayInfo video = PlayInfo.get(playback.videoId);
        if (video == null || !video.definitions.containsValue(definition)) {
            throw new IOException("video " + playback.videoId + " has no definition " + definition);
        }
        playback.definition = definition;
        playback.prepareAsync();
    }

    public void prepareAsync() {
        playback.prepareAsync();
    }

    public PlayInfo getPlayInfo() {
        return playback.info;
    }

    public Map<String, Integer> getDefinitions() {
        return playback.info == null ? null : playback.info.definitions;
    }

    public int getVideoWidth() {
        return playback.info == null ? 0 : playback.info.width;
    }

    public int getVideoHeight() {
        return playback.info == null ? 0 : playback.info.height;
    }

    public long getDuration() {
        return playback.duration();
    }

    public long getCurrentPosition() {
        return playback.position();
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    @Override
    public void start() {
        playback.start();
    }

    public void pause() {
        playback.pause();
    }

    public void seekTo(long msec) {
        playback.seekTo(msec);
    }

    public void stop() {
        playback.stop();
    }

    public void reset() {
        playback.reset();
    }

    public void release() {
        playback.reset();
    }
}
