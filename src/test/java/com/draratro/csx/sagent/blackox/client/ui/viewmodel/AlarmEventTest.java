/*
 * Robolectric tests for the morning-alarm flow. In the first test, hiding the view schedules an
 * RTC_WAKEUP alarm about five seconds ahead. Firing that alarm reaches the app's manifest
 * receivers, and those send ClientManagerService a STOP_ALARM_TYPE event built from preferences. A
 * canned engine answer is then sent to the speaker once a CROFT accessory asks to launch, and the
 * end of speech triggers a TTS request and ends the background-music player. The second test
 * drives AlarmEventQueue alone, through a listener that records what it delivers and which event
 * ids it starts.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.common.speech.SpeechSentence;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentation;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.implement.StatePresentation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AlarmEventTest {
    private final List<Intent> toSpeaker = new ArrayList<>();

    /**
     * Event ids the queue reports through onEventStarted, in the order it starts fetching them.
     */
    private final List<String> started = new ArrayList<>();

    /**
     * Presentations the queue hands to onAlarmPresentation, in delivery order.
     */
    private final List<AlarmEventPresentation> delivered = new ArrayList<>();

    @Before
    public void setUp() {
        // Accessory state in SmartConnectUtil is static, so it is reset here; otherwise one test's
        // main accessory would leak into the next.
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
        SmartConnectUtil.setPreLayout(false);
        User.idle();
    }

    /** The engine's answer to an alarm event: the turn's speech, then the content for the morning. */
    static void engineAnswers(String eventId) {
        // JSON fragment shared by both presentations below; it names the recipe function class and
        // "ALARMEVENT".
        String function = "\"mRecipeFunction\":{\"mClassName\":\"com.draratro.csx.sagent.recipe.alarmevent.presentation.p1."
                + "AlarmEventFunction\",\"mName\":\"ALARMEVENT\"}";
        ArrayList<PresentationParcelable> list = new ArrayList<>();
        // A DONE state carrying two sentences; spoken() joins them with no separator, which gives
        // "Good morning.Sunny in Minato.".
        list.add(new PresentationParcelable(StatePresentation.class.getName(), "{\"mState\":\"DONE\"," + function
                + ",\"mMessages\":[{\"mSentence\":\"Good morning.\"},{\"mSentence\":\"Sunny in Minato.\"}]}"));
        // Carries the given event id, a calendar with hourOfDay 7 (read back from calendar_date)
        // and a forecast of 21 and 12, which the speaker intent shows as "21°" and "12°".
        list.add(new PresentationParcelable(AlarmEventPresentation.class.getName(), "{\"mEventId\":\"" + eventId
                + "\",\"mCurrentTimeCalendar\":{\"year\":2026,\"month\":11,\"dayOfMonth\":16,\"hourOfDay\":7,"
                + "\"minute\":0,\"second\":0},\"mEnabledWeather\":true,\"mEnabledSchedule\":true," + function
                + ",\"mWeatherReportItem\":{\"mLocationItem\":{\"mStateName\":\"Tokyo\",\"mPlaceName\":\"Minato\"},"
                + "\"mForecastItemList\":[{\"mMaxTemp\":21,\"mMinTemp\":12,\"mForecastType\":\"WEATHER_DAY_SUNNY\"}]}}"));
        // A null second argument means no error code; finishSpeaking then ends the turn's speech
        // and idle runs the posted work.
        ClientManagerService.respond(new PresentationListParcelable(list, null, null), null);
        ClientManagerService.finishSpeaking();
        User.idle();
    }

    /** Android hands the app's broadcast to the receiver its manifest declares for it. */
    static void deliverBroadcast(Intent intent) throws Exception {
        // Receivers are found from the manifest and created by reflection, so each one needs a
        // public no-argument constructor; any reflection failure is thrown out of this method.
        for (ResolveInfo receiver : User.app().getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(User.app(), intent);
        }
        // runNextService does the work and returns null once nothing is left to run.
        while (User.runNextService() != null) {
            // each service start the app asked for runs, as Android would run it
        }
    }

    static void speakerStartsLaunch(String accessoryName) {
        // Plays the speaker asking the local service to launch, under the given accessory name.
        User.startService(new Intent(User.app(), SAgentClientLocalService.class)
                .setAction("com.draratro.csx.sagent.smartspeaker.control")
                .putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", accessoryName)
                .putExtra("com.draratro.csx.sagent.smartspeaker.START_LAUNCH", 0));
        User.idle();
    }

    /**
     * Decodes a parcelled sentence list laid out as an int count followed by that many
     * JsonParcelable entries, each wrapping a SpeechSentence; a count of zero or less gives "".
     */
    static String spoken(Parcelable sentences) {
        Parcel parcel = Parcel.obtain();
        sentences.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        StringBuilder text = new StringBuilder();
        // Counts down from the stored count, reading one entry on each pass.
        for (int i = parcel.readInt(); i > 0; i--) {
            text.append(((SpeechSentence) JsonParcelable.CREATOR.createFromParcel(parcel).getObject()).mSentence);
        }
        return text.toString();
    }

    @Test
    public void debugAlarmFetchesMorningContentAndSpeakerPlaysIt() throws Exception {
        User.completeSetup();
        SAgentClientApplication app = (SAgentClientApplication) User.app();
        // With the name setting on, the event is expected to carry USER_NAME_KEY "Taro" and
        // WEATHER_LOCATION_KEY "226396", taken from the first entry of the manual area list.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefkey_alarm_set_name", true)
                .putString("prefkey_set_name", "Taro").putString("prefkey_area_manual", "Minato[KEY]226396;Osaka[KEY]2").commit();
        BroadcastReceiver speaker = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toSpeaker.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(speaker,
                new IntentFilter("com.draratro.csx.sagent.control.ALARMEVENT_REQUEST"));
        // Gives every background track a 60000 ms duration so the shadow player can prepare and
        // play it.
        ShadowMediaPlayer.setMediaInfoProvider(bgm -> new ShadowMediaPlayer.MediaInfo(60000, 0));

        // Taking the time on both sides of hideView lets the check accept a trigger at 5000 ms
        // after the call, however long the call itself took.
        long before = System.currentTimeMillis();
        app.getViewModel().hideView();
        long after = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(before + 5000 <= alarm.triggerAtTime && alarm.triggerAtTime <= after + 5000);
        // Firing the PendingIntent only records a broadcast; the newest recorded one is handed to
        // the manifest receivers by hand.
        alarm.operation.send();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        deliverBroadcast(broadcasts.get(broadcasts.size() - 1));

        Parcel parcel = Parcel.obtain();
        ((Parcelable) ClientManagerService.getLastRequest("requestEvent")[1]).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Event event = (Event) JsonParcelable.CREATOR.createFromParcel(parcel).getObject();
        assertEquals("STOP_ALARM_TYPE", event.getName());
        // Event id "0" is the one the canned answer below must repeat.
        assertEquals("0", event.getParameters().get("EVENT_ID_KEY"));
        assertEquals("Taro", event.getParameters().get("USER_NAME_KEY"));
        // Both read settings are on, joined with a colon.
        assertEquals("READ_WEATHER:READ_SCHEDULE", event.getParameters().get("READ_SETTING_KEY"));
        assertEquals("226396", event.getParameters().get("WEATHER_LOCATION_KEY"));
        engineAnswers("0");

        // The A3 launch must send nothing; only the CROFT launch gets the alarm content.
        speakerStartsLaunch("A3");
        assertEquals(0, toSpeaker.size());
        speakerStartsLaunch("CROFT");
        assertEquals(1, toSpeaker.size());
        Intent content = toSpeaker.get(0);
        assertEquals(3, content.getIntExtra("alarmevent_type", 0));
        assertEquals("21°", content.getStringExtra("text_weather_maximum"));
        assertEquals("12°", content.getStringExtra("text_weather_minimum"));
        assertEquals("Minato", content.getStringExtra("text_weather_city"));
        // The answer has schedule enabled but gives no schedule items, so the count is 0.
        assertEquals(0, content.getIntExtra("scheduleItem_num", -1));
        assertEquals(7, ((Calendar) content.getSerializableExtra("calendar_date")).get(Calendar.HOUR_OF_DAY));
        assertEquals("Good morning.Sunny in Minato.",
                spoken((Parcelable) ClientManagerService.getLastRequest("requestSuggestions")[1]));

        // once the engine has spoken, the speaker hears so and the music fades out and its player is released
        MediaPlayer music = app.getViewModel().bgmPlayer.bgmPlayer;
        // Adding a second filter to the same receiver puts the next TTS request at index 1 of
        // toSpeaker.
        LocalBroadcastManager.getInstance(app).registerReceiver(speaker,
                new IntentFilter("com.draratro.csx.sagent.control.TTS_REQUEST"));
        ClientManagerService.finishSpeaking();
        User.idle();
        assertEquals(1, toSpeaker.get(1).getIntExtra("int_tts_type", 0));
        // The fade-out runs in real time, so this polls every 100 ms for up to 10 s and stops as
        // soon as the player reaches END.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(music).getState() != ShadowMediaPlayer.State.END
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void queueDeliversInOrderAndRefetchesWhatIsNotReady() {
        // The listener only records what it is given, so the asserts below trace the queue's
        // order.
        AlarmEventQueue queue = new AlarmEventQueue(new AlarmEventListener() {
            @Override
            public void onAlarmPresentation(AlarmEventPresentation presentation) {
                delivered.add(presentation);
            }

            @Override
            public void onEventStarted(String eventId) {
                started.add(eventId);
            }
        });
        AlarmEventPresentation first = new AlarmEventPresentation();
        AlarmEventPresentation second = new AlarmEventPresentation();
        AlarmEventPresentation third = new AlarmEventPresentation();
        // By the final asserts, each empty add starts a fetch: these two start ids "0" and "1",
        // and the answer for "1" arrives at once.
        queue.addAlarmEvent(null, null);
        queue.addAlarmEvent(null, null);
        queue.addAlarmEvent("1", second);
        assertEquals(0, delivered.size());
        // the ready one goes first; the one still being fetched is played as soon as it comes
        queue.processNext();
        // The second call meets event "0", which is not ready yet, so nothing is delivered until
        // its answer comes on the next line.
        queue.processNext();
        queue.addAlarmEvent("0", first);
        assertEquals(List.of(second, first), delivered);
        // with nothing queued, a new event is fetched and played on arrival
        queue.processNext();
        queue.addAlarmEvent("2", third);
        assertEquals(List.of(second, first, third), delivered);
        // after a cancel an answer for a dropped event starts a new fetch and is not played
        queue.addAlarmEvent(null, null);
        queue.cancel();
        // The answer for "3" belongs to the event dropped by cancel, so it is not delivered and
        // starts fetch "4" instead.
        queue.addAlarmEvent("3", first);
        assertEquals(List.of("0", "1", "2", "3", "4"), started);
        assertEquals(3, delivered.size());
    }
}
