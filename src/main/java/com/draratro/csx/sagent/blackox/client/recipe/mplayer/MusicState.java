/*
 * Static state shared by the controller and the remote control service. enabled records whether
 * track info can be read, active records that a playback command was given, and setNowPlaying
 * stores the current track. getMusicInfo combines these into a MusicInfo and puts marker strings
 * in the notice field when no track info is available.
 */
package com.draratro.csx.sagent.blackox.client.recipe.mplayer;

import android.os.Build;

import com.draratro.csx.sagent.util.mplayer.MusicInfo;

public final class MusicState {

    private static String title;

    private static String artist;

    private static String album;

    private static String notice;

    private static boolean enabled;

    private static boolean active;

    static {
        active = false;
    }

    public static void setEnabled(final boolean flag) {
        // 再生情報を取得できる状態か
        enabled = flag;
    }

    public static void setActive(final boolean flag) {
        // 再生操作が行われたか
        active = flag;
    }

    public static void setNowPlaying(final String aTitle, final String aArtist, final String aAlbum, final String aNotice) {
        title = aTitle;
        artist = aArtist;
        album = aAlbum;
        notice = aNotice;
    }

    /**
     * A false enabled overrides everything else. On API 19 or later the notice asks for
     * notification access; below that it reports no capability. A null title means setNowPlaying
     * has not been called since the class loaded.
     */
    public static MusicInfo getMusicInfo() {

        if (!enabled) {
            if (Build.VERSION.SDK_INT >= 19) {
                // 19以降は設定を促す形で戻す
                return new MusicInfo("", "", "", "##REQUEST ENABLE NOTIFICATION##");
            } else {
                // SDKレベルが低く機能なし
                return new MusicInfo("", "", "", "##NO CAPABILITY##");
            }
        }

        if (null == title) {
            // 再生中の曲がない状態
            return new MusicInfo("", "", "", "##NO SONG PLAYING##");
        }

        return new MusicInfo(title, artist, album, notice);

    }

    public static boolean isActive() {
        return active;
    }
}
