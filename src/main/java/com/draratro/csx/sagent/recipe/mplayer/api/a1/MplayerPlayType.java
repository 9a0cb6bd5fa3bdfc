package com.draratro.csx.sagent.recipe.mplayer.api.a1;

/**
 * How the music to play was chosen.
 */
public enum MplayerPlayType {
    PLAY_BY_TITLE,
    PLAY_BY_ARTIST,
    PLAY_BY_ALBUM,
    PLAY_BY_PLAYLIST,
}
