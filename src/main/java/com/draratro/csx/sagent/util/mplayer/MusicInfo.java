package com.draratro.csx.sagent.util.mplayer;

/**
 * The song playing now, or a notice such as "##NO SONG PLAYING##" with empty other fields.
 */
public class MusicInfo {

    private final String mTitle;

    private final String mArtist;

    private final String mAlbum;

    private final String mNotice;

    public MusicInfo(String title, String artist, String album, String notice) {
        this.mTitle = title;
        this.mArtist = artist;
        this.mAlbum = album;
        this.mNotice = notice;
    }
}
