/*
 * Drives the local service directly with start intents shaped like those the accessory host sends,
 * and records each ERROR_REQUEST and SPEECH_REQUEST local broadcast the app sends back. Intents
 * built by local() go to one lazily created service through send(), which calls onStartCommand and
 * then drains the looper. Results are read from ClientManagerService's recorded requests and from
 * the view model's state. setUp resets the static accessory state in SmartConnectUtil before
 * registering the recorder, so one test's main accessory cannot leak into the next. Setup
 * progress, phone-call state and accessory connection are varied to show which keys are refused
 * and with which error type.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.draratro.csx.sagent.blackox.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.smartwear.Bsp60ConfigureActivity;
import com.draratro.csx.sagent.blackox.client.smartwear.Bsp60ExtensionService;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.ClientConnectionViewModel;
import com.draratro.csx.sagent.client.aidl.EventParcelable;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Accessory keys, phone calls, accessory status and events, sent to the local service as the
 * accessory host sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class SAgentClientLocalServiceTest {
    /**
     * Prefix shared by the accessory extras; key() appends a command name such as START or CANCEL
     * to it, so the extra's name alone picks the command.
     */
    private static final String EXTRA = "com.draratro.agt.voice_control.intent.extra.";

    /** What the app told the accessories: ERROR_REQUEST and SPEECH_REQUEST broadcasts. */
    private final List<Intent> toAccessory = new ArrayList<>();

    /**
     * Created on the first send and reused, so every intent in a test reaches the same instance,
     * as with a running service.
     */
    private SAgentClientLocalService service;

    @Before
    public void setUp() {
        // Clearing the accessories, the main accessory and the layout flag keeps earlier tests
        // from changing which accessory counts as main.
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
        SmartConnectUtil.setPreLayout(false);
        // Lets the application finish its start-up work before the receiver is registered.
        User.idle();
        IntentFilter filter = new IntentFilter("com.draratro.csx.sagent.control.ERROR_REQUEST");
        filter.addAction("com.draratro.csx.sagent.control.SPEECH_REQUEST");
        // The app sends these requests through the local broadcast manager; the list keeps them in
        // arrival order, which assertError relies on to find the newest error.
        LocalBroadcastManager.getInstance(User.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toAccessory.add(intent);
            }
        }, filter);
    }

    @Test
    public void accessoryKeyStartsListeningOnceSetupIsDone() {
        // Before setup, a START key opens the setting screen with the accessory's package and the
        // spot-start option, answers EULA and sends no start to the engine.
        key("CROFT", "START");
        Intent settings = shadowOf(User.app()).getNextStartedActivity();
        assertEquals(SAgentClientSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("CROFT", settings.getStringExtra("PACKAGE_NAME"));
        assertEquals("option_spot_start", settings.getStringExtra("com.draratro.agt.voicecontrol.EXTRA.option"));
        assertError("CROFT", SmartConnectUtil.ErrorType.EULA);
        assertNull(ClientManagerService.getLastRequest("requestStart"));

        User.completeSetup();
        // Cleared so the errors sent before setup cannot satisfy a later assertError.
        toAccessory.clear();
        key("CROFT", "START");
        assertNotNull(ClientManagerService.getLastRequest("requestStart"));
        assertEquals(ClientState.RECOGNIZING, viewModelState());
        // One control intent carries several commands at once: volume 7, audio mode 0 and a log
        // entry, each checked as the second argument of its request.
        send(local("com.draratro.csx.sagent.smart_connect.control")
                .putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4)
                .putExtra(EXTRA + "ACCESSORY_NAME", "CROFT").putExtra(EXTRA + "ADJUST_VOLUME", 7)
                .putExtra(EXTRA + "SET_MODE", 0).putExtra(EXTRA + "LOGGING", new String[] {"CLIENT_APP_EXIT", ""}));
        assertEquals(7, ClientManagerService.getLastRequest("requestVolumeLevel")[1]);
        assertEquals(0, ClientManagerService.getLastRequest("requestAudioMode")[1]);
        assertNotNull(ClientManagerService.getLastRequest("requestLog"));
        // a cancel from an accessory that is not the main one is refused and told so
        key("A3", "CANCEL");
        assertError("A3", SmartConnectUtil.ErrorType.Host);
        // The state staying RECOGNIZING shows that the refused cancel reached nothing in the
        // engine.
        assertEquals(ClientState.RECOGNIZING, viewModelState());
        // The same CANCEL from the main accessory, CROFT, does stop recognition.
        key("CROFT", "CANCEL");
        assertEquals(ClientState.STOPPED, viewModelState());
    }

    @Test
    public void keysBeforeSetupAnswerWhatIsMissing() {
        // only the speaker key (keycode 4) counts
        send(local("com.draratro.csx.sagent.smart_connect.control").putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 3)
                .putExtra(EXTRA + "ACCESSORY_NAME", "CROFT").putExtra(EXTRA + "START", -1));
        // Keycode 3 neither opens a screen nor answers the accessory, even though the intent
        // carries a START extra.
        assertNull(shadowOf(User.app()).getNextStartedActivity());
        assertTrue(toAccessory.isEmpty());

        // with the licence accepted but the first-run screens not finished, the speaker is told INTRO
        User.acceptEula();
        // Drains every activity start queued while the licence was accepted, so the next read
        // returns only what the key opens.
        while (shadowOf(User.app()).getNextStartedActivity() != null) {
            // the first-run screens the licence opened
        }
        key("CROFT", "START");
        assertEquals("CROFT", shadowOf(User.app()).getNextStartedActivity().getStringExtra("PACKAGE_NAME"));
        assertError("CROFT", SmartConnectUtil.ErrorType.INTRO);
        assertNull(ClientManagerService.getLastRequest("requestStart"));
    }

    @Test
    public void phoneCallsStartStopAndCancelTheDialog() {
        // With setup done, the key puts the dialog into RECOGNIZING so the call intents have
        // something to toggle.
        User.completeSetup();
        key("CROFT", "START");
        // The same CALL_PRIVILEGED intent sent twice toggles: the first send stops recognition and
        // the second starts it again.
        Intent call = local("android.intent.action.CALL_PRIVILEGED");
        send(call);
        assertEquals(ClientState.STOPPED, viewModelState());
        send(call);
        assertEquals(ClientState.RECOGNIZING, viewModelState());

        // an incoming call cancels the dialog; keys only update the accessory state until the call ends
        Object[] cancel = ClientManagerService.getLastRequest("requestServiceStart");
        TelephonyManager telephony = (TelephonyManager) User.app().getSystemService(Context.TELEPHONY_SERVICE);
        // Robolectric's shadow changes the call state, and the following idle lets the app react
        // to it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        User.idle();
        assertNotSame(cancel, ClientManagerService.getLastRequest("requestServiceStart"));
        assertEquals(ClientState.STOPPED, viewModelState());
        // Held by reference so assertSame can prove that the START key during the call sent no new
        // start request.
        Object[] start = ClientManagerService.getLastRequest("requestStart");
        key("CROFT", "START");
        assertSame(start, ClientManagerService.getLastRequest("requestStart"));

        // Cleared so the last broadcast read below comes from the end of the call.
        toAccessory.clear();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        User.idle();
        // When the call goes idle, the newest broadcast tells the accessory the state text
        // STOPPED.
        assertEquals("STOPPED", toAccessory.get(toAccessory.size() - 1).getStringExtra("text_from extension"));
        key("CROFT", "START");
        assertEquals(ClientState.RECOGNIZING, viewModelState());
    }

    @Test
    public void accessoryConnectionLaunchAndEventsReachTheEngine() {
        // the host reports the speaker connected, then opens its configure screen
        Bsp60ExtensionService host = Robolectric.buildService(Bsp60ExtensionService.class).create().get();
        host.onConnectionStatus(1, "00:11:22:33:44:55");
        runStartedServices();
        assertTrue(SmartConnectUtil.isAccessoryCroft());
        // The configure activity finishes at once with RESULT_OK, and the start it queues opens
        // the setting screen for CROFT.
        Activity configure = Robolectric.buildActivity(Bsp60ConfigureActivity.class).setup().get();
        assertTrue(configure.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        runStartedServices();
        assertEquals("CROFT", shadowOf(User.app()).getNextStartedActivity().getStringExtra("PACKAGE_NAME"));

        // a speaker launch before setup is refused with INTRO; one from another accessory is ignored
        Intent launch = local("com.draratro.csx.sagent.smartspeaker.control").putExtra("com.draratro.csx.sagent.smartspeaker.START_LAUNCH", 0);
        send(new Intent(launch).putExtra(EXTRA + "ACCESSORY_NAME", "A3"));
        // A3 is not the connected speaker, so its launch gets no answer at all.
        assertTrue(toAccessory.isEmpty());
        send(new Intent(launch).putExtra(EXTRA + "ACCESSORY_NAME", "CROFT"));
        assertError("CROFT", SmartConnectUtil.ErrorType.INTRO);
        // A refused launch leaves the main accessory unset, which reads back as Unknown.
        assertEquals("Unknown", SmartConnectUtil.getMainAccessoryName());

        User.completeSetup();
        send(new Intent(launch).putExtra(EXTRA + "ACCESSORY_NAME", "CROFT"));
        // After setup the same launch makes CROFT the main accessory.
        assertEquals("CROFT", SmartConnectUtil.getMainAccessoryName());
        send(local("com.draratro.agt.voice_control.intent.action.BATTERY")
                .putExtra(EXTRA + "ACCESSORY_NAME", "CROFT").putExtra(EXTRA + "BATTERY_LEVEL", 42));
        // Battery level 42 is stored on the connection view model.
        assertEquals(42, connection().getAccessoryLevel());
        send(local("com.draratro.agt.voice_control.intent.action.ALARM").putExtra(EXTRA + "ALARM_RESULT", 1));
        // The test expects an ALARM result of 1 to leave mPendingUpdates at 1.
        assertEquals(1, connection().mPendingUpdates);
        send(local("com.draratro.csx.sagent.client.action.EVENT").putExtra("com.draratro.csx.sagent.client.action.EVENT_PARAM", "hello"));
        // The event parameter is looked for inside the JSON text read out of the event parcel.
        assertTrue(json((EventParcelable) ClientManagerService.getLastRequest("requestEvent")[1]).contains("hello"));

        // Status 0 for the same address disconnects, after which the accessory is no longer
        // reported as CROFT.
        host.onConnectionStatus(0, "00:11:22:33:44:55");
        runStartedServices();
        assertFalse(SmartConnectUtil.isAccessoryCroft());
    }

    /**
     * Writes the event to a parcel, rewinds, skips the first string and returns the second, which
     * the test treats as the event's JSON; the reads must follow writeToParcel's order.
     */
    private static String json(EventParcelable event) {
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        parcel.readString();
        return parcel.readString();
    }

    private ClientState viewModelState() {
        return ((SAgentClientApplication) User.app()).getViewModel().getState2();
    }

    /**
     * Scans all recorded broadcasts and keeps the last ERROR_REQUEST, so only the newest error is
     * checked; with none recorded, error stays null and the next line fails with a
     * NullPointerException.
     */
    private void assertError(String accessory, SmartConnectUtil.ErrorType type) {
        Intent error = null;
        for (Intent intent : toAccessory) {
            if (intent.getAction().endsWith("ERROR_REQUEST")) {
                error = intent;
            }
        }
        assertEquals(accessory, error.getStringExtra("aha_package_name"));
        assertEquals(type, error.getSerializableExtra("error_type"));
    }

    /** The key of a speaker that is ready for speaking (keycode 4), as the accessory control sends it. */
    private void key(String accessory, String extra) {
        // Keycode 4 marks the speaker key, READY_FOR_SPEAKING is true, and the named command extra
        // is given the value -1.
        send(local("com.draratro.csx.sagent.smart_connect.control")
                .putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4)
                .putExtra(EXTRA + "ACCESSORY_NAME", accessory).putExtra(EXTRA + "READY_FOR_SPEAKING", true)
                .putExtra(EXTRA + extra, -1));
    }

    /**
     * Explicit component intents, so both send() and runStartedServices treat them as starts of
     * the local service.
     */
    private static Intent local(String action) {
        return new Intent(User.app(), SAgentClientLocalService.class).setAction(action);
    }

    /**
     * Tests read accessory battery level and pending updates from this connection view model.
     */
    private static ClientConnectionViewModel connection() {
        return ((SAgentClientApplication) User.app()).getViewModel().getClientManager();
    }

    /** Delivers a start to the one running local service, as Android does. */
    private void send(Intent intent) {
        // onCreate runs only once, before the first onStartCommand, as on a device.
        if (service == null) {
            service = Robolectric.buildService(SAgentClientLocalService.class).create().get();
        }
        // Every start uses flags 0 and start id 1.
        service.onStartCommand(intent, 0, 1);
        // Drains the looper so work the start posted finishes before the caller asserts.
        User.idle();
    }

    private void runStartedServices() {
        // Pops queued service starts until none remain and forwards only those addressed to the
        // local service; starts for other components are dropped.
        for (Intent intent; (intent = shadowOf(User.app()).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(SAgentClientLocalService.class.getName())) {
                send(intent);
            }
        }
    }
}
