/*
 * Three playback outcomes: stopped, playing or failed.
 */
package com.draratro.csx.sagent.blackox.client.setting;

/**
 * Playback state
 */
enum PlaybackState2 {
    STOP,
    PLAY,
    FAIL
}
