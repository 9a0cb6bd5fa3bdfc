/*
 * Robolectric tests of MusicRemoteControlService, which takes metadata and play-state updates from
 * a remote controller. A change to a playing track, with a speaker connected and the title setting
 * on, becomes an EVENT service intent whose parameter starts with "mplayer:". Starting that intent
 * makes the client call requestEvent on ClientManagerService. The engine can also ask the client
 * for music info, which reports placeholders when nothing is playing or when the service has been
 * destroyed. The static accessory and music state are reset around every test.
 */
package com.draratro.csx.sagent.blackox.client.recipe.mplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.os.Parcel;
import android.os.Parcelable;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MusicRemoteControlServiceTest {
    private MusicRemoteControlService service;

    @Before
    @After // the speaker registered here must not stay for other tests
    public void setUp() {
        SmartConnectUtil.cleanAccessory();
        MusicState.setActive(false);
        // Now-playing fields are nulled, so the first track of a test is not compared with a title
        // left from another test.
        MusicState.setNowPlaying(null, null, null, null);
    }

    @Test
    public void playingTitleIsSentToTheAgentOnce() throws Exception {
        User.completeSetup();
        // The accessory name and a connection flag of true make the local service register a
        // connected speaker.
        User.startService(new Intent("com.draratro.csx.sagent.smartwear.control") // the speaker connects
                .setClass(User.app(), SAgentClientLocalService.class)
                .putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", "CROFT")
                .putExtra("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION", true));
        SettingUtil.setSongTitleSpeakSwitch(User.app(), true);
        MusicState.setActive(true); // a playback command was given
        service = Robolectric.buildService(MusicRemoteControlService.class).create().get();
        // Services started during setup are drained so awaitEvent only sees the event sent for the
        // track.
        while (shadowOf(User.app()).getNextStartedService() != null) {
            // drop what setup started
        }

        // The track is first reported paused, so the switch to playing on the next line is the
        // change that gets announced.
        track("Song", "Band", RemoteControlClient.PLAYSTATE_PAUSED);
        service.onClientPlaybackStateUpdate(RemoteControlClient.PLAYSTATE_PLAYING);
        Intent event = awaitEvent();
        assertTrue(event.getStringExtra("com.draratro.csx.sagent.client.action.EVENT_PARAM").startsWith("mplayer:"));
        // Starting the event intent runs the local service, which passes the event on to the
        // engine as requestEvent.
        User.startService(event);
        assertTrue(json((Parcelable) ClientManagerService.getLastRequest("requestEvent")[1]).contains("Song"));

        // The same title and artist reported playing again must start nothing within 300 ms.
        track("Song", "Band", RemoteControlClient.PLAYSTATE_PLAYING); // reported again: not repeated
        Thread.sleep(300);
        assertNull(shadowOf(User.app()).getNextStartedService());
        track("Other", "Band", RemoteControlClient.PLAYSTATE_PLAYING);
        assertTrue(awaitEvent().getStringExtra("com.draratro.csx.sagent.client.action.EVENT_PARAM").contains("Other"));
    }

    /** The engine asks the client what is playing (getMusicInfo callback). */
    @Test
    public void engineLearnsWhatIsPlaying() throws Exception {
        User.idle();
        // After the looper drains, the factory returns the callback object the engine uses to
        // query this package.
        IClientManagerServiceCallback client = (IClientManagerServiceCallback) ClientManagerFactory.get(User.app().getPackageName());
        ServiceController<MusicRemoteControlService> controller = Robolectric.buildService(MusicRemoteControlService.class).create();
        service = controller.get();
        assertTrue(json(client.getMusicInfo()).contains("\"##NO SONG PLAYING##\""));
        track("Song", "Band", RemoteControlClient.PLAYSTATE_PLAYING);
        assertTrue(json(client.getMusicInfo()).contains("\"mTitle\":\"Song\""));
        // Destroying the service changes the music-info answer from a song to a request to enable
        // notification access.
        controller.destroy(); // notification access taken away
        assertTrue(json(client.getMusicInfo()).contains("\"##REQUEST ENABLE NOTIFICATION##\""));
    }

    private void track(String title, String artist, int state) {
        // The controller only supplies a MetadataEditor; the title and artist reach the service
        // through onClientMetadataUpdate, then the given play state follows.
        RemoteController.MetadataEditor editor = new RemoteController(User.app(), service).editMetadata();
        editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        service.onClientMetadataUpdate(editor);
        service.onClientPlaybackStateUpdate(state);
    }

    /**
     * Polls up to 300 times with 100 ms sleeps, about 30 seconds, and requires the started intent
     * to be the EVENT action.
     */
    private static Intent awaitEvent() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent intent = shadowOf(User.app()).getNextStartedService();
            if (intent != null) {
                assertEquals("com.draratro.csx.sagent.client.action.EVENT", intent.getAction());
                return intent;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no event sent");
    }

    private static String json(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The parcel's first string is skipped and the second returned; these tests read that
        // second string as the JSON text.
        parcel.readString();
        return parcel.readString();
    }
}
