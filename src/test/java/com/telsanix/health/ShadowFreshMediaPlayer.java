package com.telsanix.health;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's media player: as a device's does, it ignores start() on a player just made (Idle,
 * nothing set or prepared yet), where Robolectric's own player fails.
 */
@Implements(MediaPlayer.class)
public class ShadowFreshMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void start() {
        if (getState() != State.IDLE) {
            super.start();
        }
    }
}
