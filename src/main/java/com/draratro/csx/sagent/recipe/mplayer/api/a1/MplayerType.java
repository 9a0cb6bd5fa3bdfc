package com.draratro.csx.sagent.recipe.mplayer.api.a1;

/**
 * What the music player is asked to do.
 */
public enum MplayerType {
    PLAY_MUSIC,
    TELL_MUSIC_INFO,
    CONTROL_PLAY,
    CONTROL_PAUSE,
    CONTROL_SKIP,
    CONTROL_PREV,
    CONTROL_VOL_UP,
    CONTROL_VOL_DOWN,
    CONTROL_MUTE,
}
