/*
 * Registers a RemoteController with the audio manager on create and receives playback state and
 * metadata from the active media client. Metadata updates store artist, title and album and
 * publish them to MusicState. Both state and metadata updates call notifyTrackChange, which builds
 * a sentence for a new title and starts a DelayedSendTask. It does so only while playing, with the
 * speak setting on, MusicState active and music supported by the accessory. lastTitle stops the
 * same title from being sent twice in a row.
 */
package com.draratro.csx.sagent.blackox.client.recipe.mplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import org.slf4j.Logger;

public class MusicRemoteControlService extends MusicNotificationService implements RemoteController.OnClientUpdateListener {
    private static final Logger logger = org.slf4j.LoggerFactory.getLogger(MusicRemoteControlService.class.getSimpleName());
    private Context mContext;
    private int mState;
    private String mArtistText = "";
    private String mTitleText = "";
    private String mAlbumText = "";
    private boolean registered;
    private RemoteController remoteController;
    private String lastTitle = "";

    @Override
    public void onClientChange(final boolean clearing) {
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        mState = state;
        notifyTrackChange();
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        mState = state;
        notifyTrackChange();
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
    }

    @Override
    public void onClientMetadataUpdate(final RemoteController.MetadataEditor metadataEditor) {

        // Falls back to the album artist when the artist key is missing, and to the empty string
        // when both are missing.
        mArtistText = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST,
                metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, ""));
        mTitleText = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "");
        mAlbumText = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "");

        notifyTrackChange();

        // Double quotes are removed before the track is stored, and a non-empty title marks
        // MusicState enabled.
        if (StringUtil.isNotEmpty(mTitleText)) {
            MusicState.setNowPlaying(mTitleText.replaceAll("\"", ""), mArtistText.replaceAll("\"", ""),
                    mAlbumText.replaceAll("\"", ""), "");
            MusicState.setEnabled(true);
        }
    }

    @Override
    public void onCreate() {
        mContext = getApplicationContext();
        registered = false;
        remoteController = new RemoteController(mContext, this);
        AudioManager audioManager;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // On SecurityException, enabled keeps whatever value it had before.
        try {
            registered = audioManager.registerRemoteController(remoteController);
            if (!registered) {
                MusicState.setEnabled(false);
            } else {
                MusicState.setEnabled(registered);
            }
        } catch (SecurityException e) {
            // 登録が許可されていない場合は何もしない
        }
    }

    @Override
    public void onDestroy() {
        // Clears enabled before unregistering; mContext is set in onCreate, which must have run
        // first.
        MusicState.setEnabled(false);
        registered = false;
        MusicState.setEnabled(registered);
        final AudioManager audioManager;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.unregisterRemoteController(remoteController);
    }

    /**
     * 再生曲に変化があった場合に走る.
     */
    private void notifyTrackChange() {
        // 再生状態であれば、以下の項目が格納されている
        // アーティスト
        // 曲名
        // アルバム
        // STATE_STOPPED = 1;
        // STATE_PAUSED = 2;
        // STATE_PLAYING = 3;
        // STATE_FAST_FORWARDING = 4;
        // STATE_REWINDING = 5;
        // STATE_SKIPPING_FORWARDS = 6;
        // STATE_SKIPPING_BACKWARDS = 7;
        // STATE_BUFFERING = 8;

        final boolean isPlaying = (mState == RemoteControlClient.PLAYSTATE_PLAYING);
        // Only PLAYSTATE_PLAYING passes, and lastTitle is untouched otherwise, so resuming the
        // same track after a pause sends nothing.
        if (isPlaying && SettingUtil.getSongTitleSpeakSwitch(mContext) && MusicState.isActive()) {
            mContext.getApplicationContext();

            // 音楽利用機器が認識されている場合
            if (SAgentClientApplication.isAccessorySupportMusic(mContext)) {

                if (StringUtil.isNotEmpty(mTitleText)) {

                    // lastTitle is updated even when no task is started below, so that title is
                    // not retried later. A waiting task sends whatever sentence is current when it
                    // wakes.
                    if (!lastTitle.equals(mTitleText)) {
                        lastTitle = mTitleText;
                        // 重複発言抑制機能
                        // 文字列取得
                        final String music = mTitleText.replaceAll("\"", "");
                        final String artist = mArtistText.replaceAll("\"", "");
                        final String album = mAlbumText.replaceAll("\"", "");

                        // 文字列フォーマット
                        mSentence = "\"" + music + "\". " + "\"" + artist + "\"";
                        mMplayerContainerItem = new MplayerContainerItem(music, music, album, artist, "", mSentence, "", "", "", "");

                        // 送信処理
                        if (!waiting) {
                            new Thread(new DelayedSendTask(this)).start();
                        }
                    }
                }
            }
        }

    }
}
