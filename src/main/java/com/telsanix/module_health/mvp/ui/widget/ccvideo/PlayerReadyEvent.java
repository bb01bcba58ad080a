package com.telsanix.module_health.mvp.ui.widget.ccvideo;

import android.media.MediaPlayer;

/**
 * RxBus event: a CC video view's player is prepared.
 */
public class PlayerReadyEvent {
    private final MediaPlayer player;

    public PlayerReadyEvent(MediaPlayer player) {
        this.player = player;
    }

    public MediaPlayer getPlayer() {
        return player;
    }
}
