/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): told the mode a
 * player plays in when it prepares.
 */
package com.bokecc.sdk.mobile.play;

public interface OnPlayModeListener {
    void onPlayMode(MediaMode mode);
}
