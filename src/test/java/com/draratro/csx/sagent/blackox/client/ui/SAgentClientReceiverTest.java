/*
 * Delivers broadcasts to the receiver the manifest declares for each, as Android would, and checks
 * the service starts it makes. A connected headset state starts the local service and marks music
 * active, while a disconnected state clears that without a start and a connecting state does
 * neither. Alarm and event broadcasts become EVENT starts carrying their parameter while a wake
 * lock is held. Another app's EVENT opens the setting screen only after the licence is accepted.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.draratro.csx.sagent.blackox.client.recipe.mplayer.MusicState;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;

import java.util.List;

import jp.co.draratro.agent.voicecontrol2.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Broadcasts from the headset, the alarm and other apps reach the app's receiver and go on to the local
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class SAgentClientReceiverTest {
    private static final String EVENT = "com.draratro.csx.sagent.client.action.EVENT";

    @Before
    public void setUp() {
        // MusicState is static, so it is reset before each test.
        MusicState.setActive(false);
        User.idle();
        while (shadowOf(User.app()).getNextStartedService() != null) {
            // the app's own start is not what this test looks at
        }
    }

    @Test
    public void broadcastsGoOnToTheLocalService() {
        broadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTED));
        // The connected state is forwarded with its action unchanged.
        assertEquals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, nextServiceStart().getAction());
        assertTrue(MusicState.isActive());
        broadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED));
        // A disconnected state clears the music state but starts nothing.
        assertNull(shadowOf(User.app()).getNextStartedService());
        assertFalse(MusicState.isActive());
        broadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTING));
        assertNull(shadowOf(User.app()).getNextStartedService());

        broadcast(new Intent("com.draratro.csx.sagent.client.action.BCAS_EVENT")
                .putExtra("com.draratro.csx.sagent.client.action.BCAS_EVENT_PARAM", "morning"));
        // The BCAS parameter arrives under the EVENT action's own parameter extra.
        Intent event = nextServiceStart();
        assertEquals(EVENT, event.getAction());
        assertEquals("morning", event.getStringExtra(EVENT + "_PARAM"));
        // The receiver's wake lock is still held once the start has been queued.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        broadcast(new Intent("com.sonymobile.smartwear.bsp60.ALARM_READY"));
        // An alarm-ready broadcast becomes an EVENT start whose parameter is the stop-alarm type.
        assertEquals(Events.STOP_ALARM_TYPE, nextServiceStart().getStringExtra(EVENT + "_PARAM"));

        // another app's EVENT opens the agent only once the licence is accepted
        Intent open = new Intent(EVENT).putExtra("PACKAGE_NAME", "CROFT");
        broadcast(open);
        // Before the licence is accepted, the receiver starts nothing.
        assertNull(shadowOf(User.app()).getNextStartedService());
        User.acceptEula();
        while (shadowOf(User.app()).getNextStartedService() != null) {
            // starts made while accepting the licence
        }
        broadcast(open);
        Intent start = nextServiceStart();
        // After the licence the receiver sends a start_activity start; delivering it opens the
        // setting screen for CROFT.
        assertEquals("com.draratro.agt.voice_control.intent.action.start_activity", start.getAction());
        User.startService(start);
        User.idle();
        Intent settings = shadowOf(User.app()).getNextStartedActivity();
        assertEquals(SAgentClientSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("CROFT", settings.getStringExtra("PACKAGE_NAME"));
    }

    /** Android finds the receivers the manifest declares for the broadcast and runs each. */
    private static void broadcast(Intent intent) {
        // Exactly one receiver must match. It is built with its no-argument constructor and run on
        // the app context, and then the looper is drained.
        List<ResolveInfo> receivers = User.app().getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        try {
            Class<?> type = Class.forName(receivers.get(0).activityInfo.name);
            ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(User.app(), intent);
        } catch (ReflectiveOperationException e) {
            // A missing class or constructor fails the test instead of being skipped.
            throw new AssertionError(e);
        }
        User.idle();
    }

    private static Intent nextServiceStart() {
        Intent intent = shadowOf(User.app()).getNextStartedService();
        // Every start read here must target the local service; if no start was queued, the next
        // line fails with a NullPointerException.
        assertEquals(SAgentClientLocalService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
