/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): what a player
 * plays, the video or only its sound.
 */
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    VIDEO, AUDIO
}
