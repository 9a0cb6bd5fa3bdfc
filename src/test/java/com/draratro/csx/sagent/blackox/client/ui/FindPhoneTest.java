/*
 * Plays the engine's "find my phone" answer against the app and checks the alert it raises. The
 * alert holds a wake lock, vibrates, and sets the alarm stream to its maximum, and an alert screen
 * opens. Volume up stops only the vibration; the stop button, the Back key or ten seconds of
 * looper time end the alert, release the lock, restore the alarm volume set before and close the
 * screen. Both tests first run the local service the application starts, then feed answers through
 * ClientManagerService.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.recipe.findphone.presentation.p1.FindphonePresentation;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class FindPhoneTest {
    /**
     * The audio manager is used both to set the starting alarm volume and to read the volume the
     * alert sets and later restores.
     */
    private final AudioManager audio = (AudioManager) User.app().getSystemService(Context.AUDIO_SERVICE);
    /**
     * Vibration is read through its Robolectric shadow, which records whether a vibration is
     * running.
     */
    private final Vibrator vibrator = (Vibrator) User.app().getSystemService(Context.VIBRATOR_SERVICE);

    @Before
    public void setUp() {
        // Accessory state is cleared before each test, so an accessory registered by another test
        // does not take the alert instead of the phone.
        SmartConnectUtil.cleanAccessory();
    }

    @Test
    public void engineRingsPhoneUntilUserStopsIt() {
        // Flags 0 set the starting volume without showing volume UI; the value 2 is what the alert
        // must restore.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        User.idle();
        User.runNextService(); // the local service the application starts
        findPhone();
        // The latest wake lock taken is the alert's, so its held state tracks the whole alert.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        assertTrue(shadowOf(vibrator).isVibrating());
        // While ringing, the alarm stream sits at its maximum, whatever it was before.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        Activity alert = User.openNextActivity();
        assertTrue(alert instanceof FindPhoneAlertActivity);

        alert.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        User.idle();
        assertFalse(shadowOf(vibrator).isVibrating()); // muted, still alerting
        // Volume up silences the vibration, but the wake lock shows the alert is still running.
        assertTrue(wakeLock.isHeld());

        User.tap(alert, R.string.main_setting_stop_ringtone_caps);
        assertFalse(wakeLock.isHeld());
        // Stopping puts the alarm stream back to the 2 it had before the alert.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(alert.isFinishing());

        findPhone(); // the next alert of this service run vibrates again
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void backKeyOrTenSecondsEndTheAlertAndCloseTheScreen() {
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
        User.idle();
        User.runNextService();
        findPhone();
        Activity alert = User.openNextActivity();
        findPhone(); // asked again while ringing: no second screen
        // A second answer during ringing adds no start to the queue, so no second alert screen
        // opens.
        assertNull(shadowOf(User.app()).getNextStartedActivity());
        alert.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        User.idle();
        assertTrue(alert.isFinishing()); // closed by the finish broadcast
        // The Back key also restores the volume of 3 saved before this alert.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        findPhone();
        alert = User.openNextActivity();
        // Advancing the main looper by ten seconds fires the alert's timeout without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(alert.isFinishing());
    }

    /** The engine answers "find my phone". */
    private static void findPhone() {
        // One FindphonePresentation with an empty JSON body is enough to start the alert; the
        // other fields of the list and the response are null.
        ClientManagerService.respond(new PresentationListParcelable(new ArrayList<>(Arrays.asList(
                new PresentationParcelable(FindphonePresentation.class.getName(), "{}"))), null, null), null);
        User.idle();
    }
}
