/*
 * Checks that the engine's alarm-set and battery queries, made through ClientManagerService's
 * client, are answered from the connected speaker's control. Before each test, setup clears the
 * accessory state and completes first-run setup. A local broadcast receiver then records each
 * SET_ALARM_REQUEST intent the app sends toward the accessory. Speaker replies enter through
 * Bsp60Control callbacks, and each is followed by User.runNextService so the service start it
 * queued is run. Answers come back as Parcelables whose JSON is pulled out by read.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.draratro.csx.sagent.blackox.client.recipe.mplayer.MusicState;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.smartwear.Bsp60Control;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import jp.co.draratro.agent.voicecontrol2.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartAlarmProviderTest {
    /**
     * The control started by speakerStarts, kept static so the static speakerStops can reach it;
     * set back to null there so one test's speaker does not outlive tearDown.
     */
    private static Bsp60Control connected;

    /**
     * Filled by the receiver registered in setUp; the first test relies on it staying empty while
     * no speaker is connected.
     */
    private final List<Intent> toAccessory = new ArrayList<>();

    @Before
    public void setUp() {
        // Accessory, layout and music flags are static and are reset here so an earlier test's
        // values do not carry into this one.
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
        SmartConnectUtil.setPreLayout(false);
        MusicState.setEnabled(false);
        User.completeSetup();
        // The receiver appends every matching intent, so index 0 is the first request sent during
        // the test.
        LocalBroadcastManager.getInstance(User.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toAccessory.add(intent);
            }
        }, new IntentFilter("jp.co.draratro.agent.voicecontrol2.control.SET_ALARM_REQUEST"));
    }

    /** What the engine reads from a device status answer: the JSON it carries. */
    static String read(Parcelable answer) {
        Parcel parcel = Parcel.obtain();
        // Writing leaves the parcel's position at the end, so it is rewound to 0 before reading
        // back; the first string is skipped and the second is the JSON.
        answer.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        parcel.readString();
        return parcel.readString();
    }

    /** The engine asks from its own thread, as a binder call comes in; the app's main thread runs meanwhile. */
    static Future<String> engineSetsAlarm(long time) {
        // Running the call on its own thread leaves the test thread free to idle the main looper
        // and deliver replies while the call waits; get() then blocks until it returns.
        FutureTask<String> call = new FutureTask<>(() -> read(ClientManagerService.getClient().getSmartAlarmSetResult(time)));
        new Thread(call).start();
        return call;
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so a started speaker is always stopped.
        speakerStops();
    }

    /** The speaker connects: the host starts the app's control for it. */
    static Bsp60Control speakerStarts() {
        Bsp60Control control = new Bsp60Control(User.app(), "CROFT", null);
        control.onStart(0);
        connected = control;
        // Drains every queued service start, since starting the control may queue more than one.
        while (User.runNextService() != null) {
            // each service start the app asked for runs, as Android would run it
        }
        return control;
    }

    /** The speaker goes: the host stops its control. */
    static void speakerStops() {
        if (connected != null) {
            connected.onStop();
            connected = null;
        }
    }

    @Test
    public void engineGetsAlarmSetAndBatteryFromSpeaker() throws Exception {
        // With no speaker connected the call still answers SUCCESS, and no request intent is
        // broadcast.
        assertEquals("\"SUCCESS\"", engineSetsAlarm(1000L).get());
        assertEquals(0, toAccessory.size());

        Bsp60Control speaker = speakerStarts();
        Future<String> result = engineSetsAlarm(1765000000000L);
        // Idles until the request broadcast appears; the isDone check ends the loop if the call
        // returns without sending one, in which case get(0) below fails.
        while (toAccessory.isEmpty() && !result.isDone()) {
            User.idle();
            Thread.sleep(10);
        }
        // The requested time reaches the accessory intent unchanged in the long_alarm extra.
        assertEquals(1765000000000L, toAccessory.get(0).getLongExtra("long_alarm", 0));
        speaker.onSetAlarmResult(1);
        // Runs the service start the reply queued; only after it does the waiting call return
        // SUCCESS.
        User.runNextService();
        assertEquals("\"SUCCESS\"", result.get());

        // Charging at 80 turns into level 80 of scale 100, CHARGING, with plugged reported as
        // NONE.
        speaker.onBatteryStatus(true, 80);
        User.runNextService();
        assertEquals("{\"mLevel\":80,\"mScale\":100,\"mCharging\":\"CHARGING\",\"mPlugged\":\"NONE\"}",
                read(ClientManagerService.getClient().getBatteryStatus()));
    }

    @Test
    public void alarmSetFailsWithoutAFreshReply() throws Exception {
        Bsp60Control speaker = speakerStarts();
        List<Intent> errors = new ArrayList<>();
        LocalBroadcastManager.getInstance(User.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                errors.add(intent);
            }
        }, new IntentFilter("com.draratro.csx.sagent.control.ERROR_REQUEST"));
        // a reply left from an earlier request is not taken for the next one, which then times out
        speaker.onSetAlarmResult(1);
        // The stale reply is fully handled here, before the request below exists.
        User.runNextService();
        Future<String> result = engineSetsAlarm(2000L);
        // No reply follows the request, so the loop ends only when the call gives up by itself.
        while (!result.isDone()) {
            User.idle();
            Thread.sleep(10);
        }
        // One more idle delivers what the app posted as the call ended, such as the error
        // broadcast checked below.
        User.idle();
        assertEquals("\"FAILED_FULL\"", result.get());
        // The failed set is reported as a GENERAL error on the ERROR_REQUEST broadcast.
        assertEquals(SmartConnectUtil.ErrorType.GENERAL, errors.get(0).getSerializableExtra("error_type"));
    }
}
