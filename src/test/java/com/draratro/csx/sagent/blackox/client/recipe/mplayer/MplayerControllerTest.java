/*
 * Robolectric tests of the music-player recipe. One test sends a full engine turn through
 * ClientManagerService.respond and checks the playback service intent and the media-button
 * broadcasts that follow. The other calls MplayerController.controlPlayback directly, installing
 * fake packages to see which player receives keys and how the music volume moves. The helpers
 * share state that outlives a test: the connected accessory and the MusicState flag, which setUp
 * clears first.
 */
package com.draratro.csx.sagent.blackox.client.recipe.mplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.view.KeyEvent;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerType;
import com.draratro.csx.sagent.recipe.mplayer.presentation.p1.MplayerPresentation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MplayerControllerTest {
    @Before
    public void setUp() {
        SmartConnectUtil.cleanAccessory(); // no speaker: the player is told nothing on the side
        // MusicState is static, so an active flag left by another test would make the assertTrue
        // below pass without this turn.
        MusicState.setActive(false);
    }

    @Test
    public void engineAsksToPlayAlbumThenPause() throws Exception {
        install("com.sonyericsson.music", 18874368); // a Walkman new enough for its playback service
        User.idle();
        User.runNextService();
        // music id "0" means no track: the album is played
        Intent play = turn("PLAY_MUSIC", "[{\"mMusicId\":\"0\",\"mAlbumId\":\"7\",\"mAlbum\":\"Blue\"}]",
                () -> shadowOf(User.app()).getNextStartedService());
        // The album id "7" from the item list ends up as the last path segment of the data URI.
        assertEquals("com.sonyericsson.music.action.START_PLAYBACK", play.getAction());
        assertEquals("content://media/external/audio/albums/7", play.getDataString());
        assertEquals("com.sonyericsson.music", play.getComponent().getPackageName());
        assertTrue(MusicState.isActive());

        // Broadcasts are counted before the pause, and the supplier returns null until two more
        // exist, one per key direction.
        int sent = shadowOf(User.app()).getBroadcastIntents().size();
        List<Intent> keys = turn("CONTROL_PAUSE", "[]",
                () -> shadowOf(User.app()).getBroadcastIntents().size() < sent + 2 ? null : shadowOf(User.app()).getBroadcastIntents());
        assertKeys(keys, "com.sonyericsson.music", KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    @Test
    public void playerIsChosenByPriorityAndVolumeStepsByATenth() {
        User.idle(); // the app binds the engine
        // Built straight on the application context, so controlPlayback runs without an engine
        // turn.
        MplayerController controller = new MplayerController(User.app());
        // The second argument is the version limit the player choice is tested against.
        controller.controlPlayback(MplayerType.CONTROL_SKIP, 1); // no player: any media-button receiver
        // With no player installed, the broadcast carries no package, and the expected package is
        // null.
        assertKeys(shadowOf(User.app()).getBroadcastIntents(), null, KeyEvent.KEYCODE_MEDIA_NEXT);
        install("com.sonyericsson.music", 5);
        install("com.google.android.music", 1);
        // The first package has version 5, which meets the limit of 1, so its package is expected
        // on the pause key.
        controller.controlPlayback(MplayerType.CONTROL_PAUSE, 1);
        assertKeys(shadowOf(User.app()).getBroadcastIntents(), "com.sonyericsson.music", KeyEvent.KEYCODE_MEDIA_PAUSE);
        // A limit of 6 is above version 5, so the other installed player is expected.
        controller.controlPlayback(MplayerType.CONTROL_PAUSE, 6); // Walkman too old: Google's player
        assertKeys(shadowOf(User.app()).getBroadcastIntents(), "com.google.android.music", KeyEvent.KEYCODE_MEDIA_PAUSE);
        install("com.draratro.csx.sagent.mplayer.activity", 1);
        controller.controlPlayback(MplayerType.CONTROL_PREV, 1); // own player first; previous is sent twice
        List<Intent> keys = shadowOf(User.app()).getBroadcastIntents();
        // Ten broadcasts in total: two for skip, two for each of the two pauses and four for the
        // doubled previous.
        assertEquals(10, keys.size());
        assertKeys(keys, "com.draratro.csx.sagent.mplayer.activity", KeyEvent.KEYCODE_MEDIA_PREVIOUS);

        AudioManager audio = (AudioManager) User.app().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        controller.controlPlayback(MplayerType.CONTROL_VOL_UP, 1);
        // One step is a tenth of the maximum in integer division; for a maximum of 15 the step is
        // 1, so 5 becomes 6.
        assertEquals(5 + max / 10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.controlPlayback(MplayerType.CONTROL_VOL_DOWN, 1);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.controlPlayback(MplayerType.CONTROL_MUTE, 1);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.controlPlayback(MplayerType.CONTROL_MUTE, 1); // muted: back to half
        // A second mute on a muted stream restores half the maximum, 7 for a maximum of 15, not
        // the earlier 5.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** One dialog turn: the engine answers with a music presentation and finishes speaking; waits for the result. */
    private static <T> T turn(String type, String items, Supplier<T> result) throws InterruptedException {
        // The presentation JSON carries the command type, a version limit of 1 and the given item
        // list, wrapped as the only entry of the presentation list.
        ClientManagerService.respond(new PresentationListParcelable(new ArrayList<>(Arrays.asList(new PresentationParcelable(
                MplayerPresentation.class.getName(), "{\"mMplayerUiDoc\":{\"mMplayerType\":\"" + type
                        + "\",\"mWalkmanLimitVersion\":1,\"mMplayerContainerItemList\":" + items + "}}"))), null, null), null);
        User.idle();
        // The loop runs up to 300 rounds of 100 ms, about 30 seconds. Each round signals the end
        // of speech again, drains the looper and asks the supplier, where null means not done yet.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            ClientManagerService.finishSpeaking();
            User.idle();
            T value = result.get();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("nothing done for " + type);
    }

    /** Down and up of the key, sent as two ordered broadcasts of one intent (Robolectric keeps the intent, so both show up). */
    private static void assertKeys(List<Intent> intents, String player, int keyCode) {
        // Only the last intent is checked; since both broadcasts show the same intent, its key
        // event reads as the up event.
        Intent intent = intents.get(intents.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_BUTTON, intent.getAction());
        assertEquals(player, intent.getPackage());
        KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(keyCode, key.getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, key.getAction());
    }

    /**
     * Builds an enabled package with the given version code and adds it to the shadow package
     * manager, so lookups by package name find it.
     */
    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(User.app().getPackageManager()).installPackage(info);
    }
}
