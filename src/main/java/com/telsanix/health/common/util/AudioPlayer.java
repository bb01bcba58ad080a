/*
 * Keeps at most one MediaPlayer at a time. play releases any earlier player, then builds one that
 * starts when asynchronous preparation finishes and stops itself on completion. stop releases the
 * player, resets the animation and drops it. A caller must call setAnimation again before each
 * play for that message's animation to be reset.
 */
package com.telsanix.health.common.util;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one voice message at a time from its URL. The given animation runs while it plays and is
 * reset to its first frame when playback stops or ends.
 */
public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;
    private AnimationDrawable animation;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void setAnimation(AnimationDrawable animation) {
        this.animation = animation;
    }

    public void play(String url) {
        // Releasing first means a new message cuts off the one still playing.
        release();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            player.setDataSource(url);
            // prepareAsync returns at once and playback begins in onPrepared, so play never blocks
            // while the audio loads.
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("AudioPlayer", "cannot play " + url, e);
            // On a bad URL or a setup failure, stop frees the half-built player and resets the
            // animation.
            stop();
        }
    }

    public void stop() {
        release();
        if (animation != null) {
            animation.stop();
            // Frame 0 makes the icon look idle rather than frozen mid-animation.
            animation.selectDrawable(0);
            animation = null;
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
