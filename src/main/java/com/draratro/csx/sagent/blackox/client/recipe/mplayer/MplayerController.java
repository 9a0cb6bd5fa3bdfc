/*
 * Chooses an installed music player and drives it: playItem builds a request from a container
 * item's music, album, artist or playlist id, and controlPlayback sends media key broadcasts or
 * changes the music stream volume. Both re-scan installed packages on every call through
 * checkInstalledMusicPackage, which returns a bit mask and records version codes in mVersioncode
 * for the isWalkman checks to read. Both mark MusicState active, which the remote control service
 * requires before it announces a track. Player preference is fixed: the isSpotPlayer package
 * first, then the isWalkman one if its version reaches the threshold, then the isGooglePlayer one.
 */
package com.draratro.csx.sagent.blackox.client.recipe.mplayer;

import android.app.Application;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import java.util.List;

import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;
import com.sonyericsson.playback.PlaybackIntents;
import org.slf4j.Logger;

public class MplayerController {

    private static final Logger logger = org.slf4j.LoggerFactory.getLogger(MplayerController.class.getSimpleName());

    private Application application;

    public MplayerController(final Application application) {
        this.application = application;
    }

    /**
     * Replaces each slash, hyphen and colon with a space, so "A-B/C" becomes "A B C"; null is
     * returned unchanged.
     */
    private static String sanitizeQuery(String aQuery) {

        if (aQuery != null) {
            // 検索クエリ中の記号を空白に置き換える
            return aQuery.replaceAll("[\\/\\-\\:]", " ");
        }
        return aQuery;
    }

    /**
     * Version codes from the last scan, at index 0, 1 and 2 for the packages with mask bits 1, 2
     * and 4. Entries are only written when a package is found and are never reset.
     * checkInstalledMusicPackage must run before isWalkman reads index 0.
     */
    private int[] mVersioncode = new int[3];

    /**
     * Returns 0 when the package is not installed, and 0 fails any positive threshold in
     * isWalkman.
     */
    private static int getVersionCode(PackageManager aManager, final String aPackagename) {

        int retVal = 0;

        try {
            final PackageInfo info = aManager.getPackageInfo(aPackagename, PackageManager.GET_META_DATA);
            retVal = info.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            // アプリ無い場合には0が返る
        }
        return retVal;
    }

    private int checkInstalledMusicPackage() {

        // Bits 1, 2 and 4 each mark one enabled package; for example, with the first and third
        // installed the result is 5. Disabled packages are skipped, so their bits stay clear.
        int resultCode = 0x00000000;

        final PackageManager manager = application.getPackageManager();
        final List<ApplicationInfo> packages = manager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (final ApplicationInfo packageInfo : packages) {
            if (packageInfo.enabled) {
                if ("com.sonyericsson.music".equals(packageInfo.packageName)) {
                    // WalkMan
                    resultCode = resultCode | 1;
                    int VersionCode = getVersionCode(manager, "com.sonyericsson.music");
                    mVersioncode[0] = VersionCode;
                }
                if ("com.draratro.csx.sagent.mplayer.activity".equals(packageInfo.packageName)) {
                    resultCode = resultCode | 2;
                    int VersionCode = getVersionCode(manager, "com.draratro.csx.sagent.mplayer.activity");
                    mVersioncode[1] = VersionCode;
                }
                if ("com.google.android.music".equals(packageInfo.packageName)) {
                    resultCode = resultCode | 4;
                    int VersionCode = getVersionCode(manager, "com.google.android.music");
                    mVersioncode[2] = VersionCode;
                }
            }
        }
        return resultCode;
    }

    private static boolean isGooglePlayer(int code) {
        boolean flag = false;
        if ((code & 4) == 4) {
            flag = true;
        }
        return flag;
    }

    private static boolean isSpotPlayer(int code) {
        boolean flag = false;
        if ((code & 2) == 2) {
            flag = true;
        }
        return flag;
    }

    /**
     * True only when bit 1 is set and the recorded version reaches the threshold. For example,
     * version 100 fails a threshold of 200, while any version passes a threshold of 0.
     */
    private static boolean isWalkman(int code, int versionCode, int oreoCode) {
        boolean flag = false;
        if ((code & 1) == 1) {
            if (versionCode >= oreoCode) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Targets the first player that passes the preference order. If no player is found, the intent
     * has no package and goes to every receiver of the media button action.
     */
    private void sendKeyEvent(final int keyCode, int oreoCode) {

        final Intent keyIntent = new Intent();
        int code = checkInstalledMusicPackage();
        if (isSpotPlayer(code)) {
            keyIntent.setPackage("com.draratro.csx.sagent.mplayer.activity");
        } else if (isWalkman(code, mVersioncode[0], oreoCode)) {
            keyIntent.setPackage("com.sonyericsson.music");
        } else if (isGooglePlayer(code)) {
            keyIntent.setPackage("com.google.android.music");
        }

        keyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final long when = System.currentTimeMillis();

        // The down and up events share one timestamp and are sent as two ordered broadcasts
        // through the same intent. The key-event extra is overwritten between the two sends, so
        // together they act as one press.
        final KeyEvent downEvent = new KeyEvent(when, when, KeyEvent.ACTION_DOWN, keyCode, 0);
        keyIntent.setAction(Intent.ACTION_MEDIA_BUTTON);
        keyIntent.putExtra("android.intent.extra.KEY_EVENT", downEvent);
        application.sendOrderedBroadcast(keyIntent, null);

        final KeyEvent upEvent = new KeyEvent(when, when, KeyEvent.ACTION_UP, keyCode, 0);
        keyIntent.putExtra("android.intent.extra.KEY_EVENT", upEvent);

        application.sendOrderedBroadcast(keyIntent, null);
    }

    /**
     * Sets MusicState active first, waits one second, then uses the first non-empty, non-zero id
     * in the order music, album, artist, playlist. An id that is set but not numeric makes
     * Integer.parseInt throw NumberFormatException. The intent is started as an activity only
     * while playing stays true. The direct-service branches and the playlist case without a
     * fitting player set it false. If every id is empty or zero, the intent carries no action.
     */
    public final void playItem(final MplayerContainerItem item, int oreoCode) {

        MusicState.setActive(true);

        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            Thread.sleep(1000);
        } catch (final InterruptedException e1) {
        }

        // 数字を取り出す
        final String musicId = item.getMusicId();
        final String artistId = item.getArtistId();
        final String albumId = item.getAlbumId();
        final String playlistId = item.getPlaylistId();

        int code = checkInstalledMusicPackage();
        if (isSpotPlayer(code)) {
            intent.setPackage("com.draratro.csx.sagent.mplayer.activity");
        } else if (isWalkman(code, mVersioncode[0], oreoCode)) {
            intent.setPackage("com.sonyericsson.music");
        } else if (isGooglePlayer(code)) {
            // Reached only when isWalkman failed, so this keeps the package unset when the bit-1
            // package is installed but below oreoCode. The package is set only when bit 1 is
            // clear; with no package, the system resolves the handler.
            if (!((code & 1) == 1 && mVersioncode[0] < oreoCode)) {
                // WalkMan優先
                intent.setPackage("com.google.android.music");
            }
        }

        // Activity を起動するかどうか
        boolean playing = true;

        // 数字が入っている場合は、その情報を使う
        if (StringUtil.isNotEmpty(musicId) && Integer.parseInt(musicId) != 0) {

            // The fixed threshold 18874368 is checked before oreoCode. A bit-1 package whose
            // version reaches 18874368 therefore always takes the direct service path, whatever
            // oreoCode is.
            if (isSpotPlayer(code)) {
                intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                // trackを渡す
                intent.putExtra(SearchManager.QUERY, item.getMusic());
            } else if (isWalkman(code, mVersioncode[0], 18874368)) {
                playing = false;
                // 新しいウォークマンは再生サービスを直接起動する
                final Intent playIntent = PlaybackIntents.createStartPlaybackIntent(ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Integer.parseInt(musicId)));
                application.startService(playIntent);
            } else if (isWalkman(code, mVersioncode[0], oreoCode)) {
                // 曲指定
                final Uri trackUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        Integer.parseInt(musicId));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(trackUri, "audio/mp3");
            } else if (isGooglePlayer(code)) {
                intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                intent.putExtra(MediaStore.EXTRA_MEDIA_FOCUS, "title");
                intent.putExtra(MediaStore.EXTRA_MEDIA_TITLE, item.getTitle());
                intent.putExtra(SearchManager.QUERY, item.getTitle());
            } else {
                intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                intent.putExtra(MediaStore.EXTRA_MEDIA_FOCUS, "title");
                intent.putExtra(MediaStore.EXTRA_MEDIA_TITLE, item.getTitle());
                intent.putExtra(SearchManager.QUERY, item.getTitle());
            }
        } else if (StringUtil.isNotEmpty(albumId) && Integer.parseInt(albumId) != 0) {
            intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);

            // アルバム名を渡す
            if (isSpotPlayer(code)) {
                intent.putExtra(SearchManager.QUERY, item.getAlbum());
            } else if (isWalkman(code, mVersioncode[0], 18874368)) {
                playing = false;
                // 新しいウォークマンは再生サービスを直接起動する
                final Intent playIntent = PlaybackIntents.createStartPlaybackIntent(ContentUris.withAppendedId(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, Integer.parseInt(albumId)));
                application.startService(playIntent);
            } else if (isWalkman(code, mVersioncode[0], oreoCode)) {
                // Both parts are sanitized and joined with a space, so album "A/B" by artist "C"
                // becomes the query "A B C".
                String album = sanitizeQuery(item.getAlbum());
                String artist = sanitizeQuery(item.getArtist());
                intent.putExtra(SearchManager.QUERY, album + " " + artist);
            } else if (isGooglePlayer(code)) {
                intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                intent.putExtra(MediaStore.EXTRA_MEDIA_FOCUS, "album");
                intent.putExtra(MediaStore.EXTRA_MEDIA_ALBUM, item.getAlbum());
                intent.putExtra(SearchManager.QUERY, item.getAlbum());
            } else {
                intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                intent.putExtra(MediaStore.EXTRA_MEDIA_FOCUS, "album");
                intent.putExtra(MediaStore.EXTRA_MEDIA_ALBUM, item.getAlbum());
                intent.putExtra(SearchManager.QUERY, item.getAlbum());
            }
        } else if (StringUtil.isNotEmpty(artistId) && Integer.parseInt(artistId) != 0) {
            intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);

            if (isSpotPlayer(code)) {
                intent.putExtra(SearchManager.QUERY, item.getArtist());
            } else if (isWalkman(code, mVersioncode[0], 18874368)) {
                playing = false;
                // 新しいウォークマンは再生サービスを直接起動する
                final Intent playIntent = PlaybackIntents.createStartPlaybackIntent(ContentUris.withAppendedId(
                        MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, Integer.parseInt(artistId)));
                application.startService(playIntent);
            } else if (isWalkman(code, mVersioncode[0], oreoCode)) {
                intent.putExtra(SearchManager.QUERY, sanitizeQuery(item.getArtist()));
            } else if (isGooglePlayer(code)) {
                intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                intent.putExtra(MediaStore.EXTRA_MEDIA_FOCUS, "artist");
                intent.putExtra(MediaStore.EXTRA_MEDIA_ARTIST, item.getArtist());
                intent.putExtra(SearchManager.QUERY, item.getArtist());
            } else {
                intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                intent.putExtra(MediaStore.EXTRA_MEDIA_FOCUS, "artist");
                intent.putExtra(MediaStore.EXTRA_MEDIA_ARTIST, item.getArtist());
                intent.putExtra(SearchManager.QUERY, item.getArtist());
            }
        } else if (StringUtil.isNotEmpty(playlistId) && Integer.parseInt(playlistId) != 0) {
            // プレイリストからの再生

            if (isSpotPlayer(code)) {
                // The playlist branch has no isGooglePlayer case. That package, and the case with
                // no player at all, fall into the final else, which sets playing false, so nothing
                // is launched.
                intent.setAction(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
                intent.putExtra(SearchManager.QUERY, item.getPlaylist());
            } else if (isWalkman(code, mVersioncode[0], 18874368)) {
                playing = false;
                final Intent playIntent = PlaybackIntents.createStartPlaybackIntent(MediaStore.Audio.Playlists.Members.getContentUri("external",
                        Integer.parseInt(playlistId)));
                application.startService(playIntent);
            } else if (isWalkman(code, mVersioncode[0], oreoCode)) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType(MediaStore.Audio.Playlists.CONTENT_TYPE);
                // The playlist id is passed as its original string, not the parsed number.
                intent.putExtra("playlist", playlistId);
            } else {
                playing = false;
            }
        }

        // The attribute extra is added on every path, but it only takes effect when the activity
        // is started.
        final String attribute = item.getAttribute();
        if (StringUtil.isNotEmpty(attribute)) {
            intent.putExtra("attribute", attribute);
        }

        if (playing) {
            // A missing handler is swallowed here, so the caller gets no signal that nothing was
            // launched.
            try {
                application.startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                // 再生アプリが見つからない場合は何もしない
            }
        }

    }

    /**
     * Marks MusicState active, then maps the type to key events or volume changes; any other type
     * falls through the switch without action.
     */
    public final void controlPlayback(final MplayerType aType, int oreoCode) {

        // 再生状態
        MusicState.setActive(true);

        switch (aType) {
        case CONTROL_PLAY:
            try {
                // 再生キー送信前に待機する
                Thread.sleep(1500);
            } catch (final InterruptedException e1) {
            }
            sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY, oreoCode);
            break;
        case CONTROL_PAUSE:
            sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE, oreoCode);
            break;
        case CONTROL_SKIP:
            sendKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT, oreoCode);
            break;
        case CONTROL_PREV:
            // Sends two PREVIOUS presses 100 ms apart, each a full down/up pair with its own
            // package scan.
            sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS, oreoCode);
            try {
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
            sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS, oreoCode);
            break;
        case CONTROL_VOL_UP:
            final AudioManager audioManagerUp = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
            // Steps by a tenth of the maximum, rounded down by integer division. With maximum 15
            // the step is 1, so volume 14 becomes 15. A maximum below 10 gives a step of 0 and no
            // change.
            audioManagerUp.setStreamVolume(AudioManager.STREAM_MUSIC, audioManagerUp.getStreamVolume(AudioManager.STREAM_MUSIC) + audioManagerUp.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 10,
                    0);
            break;
        case CONTROL_VOL_DOWN:
            final AudioManager audioManagerDown = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
            // Uses the same step downward; with maximum 15, volume 3 is set to 2.
            audioManagerDown.setStreamVolume(AudioManager.STREAM_MUSIC, audioManagerDown.getStreamVolume(AudioManager.STREAM_MUSIC) - audioManagerDown.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 10,
                    0);
            break;
        case CONTROL_MUTE:
            final AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
            final int nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // ミュート中なら最大音量の半分に戻す
            if (nowVolume != 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume / 2, 0);
            }
            break;
        }
    }

}
