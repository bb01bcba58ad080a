/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): the playback both
 * of its players share. Preparing looks the video up in PlayInfo on the main looper; the position
 * then moves with the main looper's clock at the set speed while playing, and completion is posted
 * for the moment it reaches the end, so time moves as the looper is run.
 */
package com.bokecc.sdk.mobile.play;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

abstract class Playback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = info.duration;
            playing = false;
            onCompletion();
        }
    };
    String videoId;
    int drmPort;
    /** The definition asked for; -1: the video's default. */
    int definition = -1;
    float speed = 1f;
    boolean audioPlay;
    boolean backupPlay;
    /** The video prepared, naming the definition it plays; null before the first prepare. */
    PlayInfo info;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;

    abstract void onPrepared();

    abstract void onFailed(String message);

    abstract void onCompletion();

    void onSeekComplete() {
    }

    void prepareAsync() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlayInfo video = PlayInfo.get(videoId);
                if (video == null) {
                    onFailed("no play info for video " + videoId);
                    return;
                }
                int chosen = video.choose(definition);
                info = video.playing(chosen, "http://127.0.0.1:" + drmPort + "/" + videoId + "?definition=" + chosen
                        + (audioPlay ? "&mode=audio" : "") + (backupPlay ? "&backup=1" : ""));
                position = 0;
                prepared = true;
                onPrepared();
            }
        });
    }

    boolean isPlaying() {
        return playing;
    }

    long duration() {
        return info == null ? 0 : info.duration;
    }

    long position() {
        if (!playing) {
            return position;
        }
        return Math.min(duration(), position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration()) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    void pause() {
        if (playing) {
            position = position();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(duration(), msec));
        startedAt = SystemClock.uptimeMillis();
        if (playing) {
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSeekComplete();
            }
        });
    }

    void setSpeed(float newSpeed) {
        position = position();
        startedAt = SystemClock.uptimeMillis();
        speed = newSpeed;
        if (playing) {
            scheduleCompletion();
        }
    }

    /** Stops playing; a new prepare is needed to play again. */
    void stop() {
        pause();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    void reset() {
        stop();
        position = 0;
        info = null;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) Math.ceil((duration() - position) / speed));
    }
}
