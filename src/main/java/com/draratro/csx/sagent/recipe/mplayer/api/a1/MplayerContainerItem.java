package com.draratro.csx.sagent.recipe.mplayer.api.a1;

import java.io.Serializable;

/**
 * The music a music player request is about: the words the user said for it and the ids found
 * for them. Ids are numbers as text.
 */
public class MplayerContainerItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Music, as said */
    private String mMusic;

    /** Title */
    private String mTitle;

    /** Album */
    private String mAlbum;

    /** Artist */
    private String mArtist;

    /** Playlist */
    private String mPlaylist;

    /** Attribute (the sentence said) */
    private String mAttribute;

    /** Music id */
    private String mMusicId;

    /** Artist id */
    private String mArtistId;

    /** Album id */
    private String mAlbumId;

    /** Playlist id */
    private String mPlaylistId;

    /** How the music was chosen */
    private MplayerPlayType mPlayType;

    /**
     * Constructor.
     * 
     * @param music Music, as said
     * @param title Title
     * @param album Album
     * @param artist Artist
     * @param playlist Playlist
     * @param attribute Attribute
     * @param musicId Music id
     * @param artistId Artist id
     * @param albumId Album id
     * @param playlistId Playlist id
     */
    public MplayerContainerItem(final String music, final String title, final String album, final String artist,
            final String playlist, final String attribute, final String musicId, final String artistId,
            final String albumId, final String playlistId) {
        this.mMusic = music;
        this.mTitle = title;
        this.mAlbum = album;
        this.mArtist = artist;
        this.mPlaylist = playlist;
        this.mAttribute = attribute;
        this.mMusicId = musicId;
        this.mArtistId = artistId;
        this.mAlbumId = albumId;
        this.mPlaylistId = playlistId;
    }

    public String getMusic() {
        return mMusic;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getAlbum() {
        return mAlbum;
    }

    public String getArtist() {
        return mArtist;
    }

    public String getPlaylist() {
        return mPlaylist;
    }

    public String getAttribute() {
        return mAttribute;
    }

    public void setAttribute(final String attribute) {
        this.mAttribute = attribute;
    }

    public String getMusicId() {
        return mMusicId;
    }

    public String getArtistId() {
        return mArtistId;
    }

    public String getAlbumId() {
        return mAlbumId;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public MplayerPlayType getPlayType() {
        return mPlayType;
    }
}
