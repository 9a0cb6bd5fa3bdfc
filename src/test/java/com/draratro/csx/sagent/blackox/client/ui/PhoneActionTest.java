/*
 * Feeds the engine clock, weather and phone answers to the app and checks what each one starts.
 * Without a speaker as main accessory, the answers become activity starts on the phone. An alarm
 * starts two of them, a timer, a web search and a call to a non-empty number one each, and a call
 * to an empty number starts nothing. With the CROFT speaker connected and set as main, the alarm
 * and the call go to it as local broadcasts, and the phone starts only the alarm activity. p() and
 * call() build the presentation JSON bodies the tests send.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.AlarmClock;
import android.support.v4.content.LocalBroadcastManager;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockFunction;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockPresentation;
import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationPresentation;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneActionTest {
    /**
     * JSON fragment appended to a communication body by p(), naming CALLING as the recipe function
     * state.
     */
    private static final String CALLING = "\"mRecipeFunctionState\":{\"mClassName\":"
            + "\"com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationFunctionState\",\"mName\":\"CALLING\"}";

    @Before
    @After // the speaker registered here must not stay for other tests
    public void setUp() {
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory("Unknown");
    }

    @Test
    public void engineAsksForAlarmTimerSearchAndCall() throws Exception {
        User.idle();
        ClientManagerService.respond(new PresentationListParcelable(new ArrayList<>(Arrays.asList(
                p(ClockPresentation.class, "{\"mActionType\":\"ALARM_SET\",\"mHour\":\"07\",\"mMinute\":\"30\",\"mMessage\":\"wake\",\"mStartClockApp\":true}"),
                p(ClockPresentation.class, "{\"mActionType\":\"TIMER_SET\",\"mDurationSecond\":\"90\"}"),
                p(WeatherPresentation.class, "{\"mWeatherPresentationCommandType\":\"WEBSEARCH\",\"mWebSearchData\":\"rain\"}"),
                p(CommunicationPresentation.class, call(""), CALLING),
                p(CommunicationPresentation.class, call("123"), CALLING))), null, null), null);
        User.idle();
        // the call is made from its own thread after a pause; Robolectric hands started activities back newest first
        for (int i = 0; i < 300 && !Intent.ACTION_CALL.equals(shadowOf(User.app()).peekNextStartedActivity().getAction()); i++) {
            Thread.sleep(100);
        }
        // The empty-number call added no start, so after the tel:123 call, the next starts are the
        // search, the 90-second timer, the alarm and the clock app.
        assertEquals("tel:123", shadowOf(User.app()).getNextStartedActivity().getDataString());
        assertEquals("rain", shadowOf(User.app()).getNextStartedActivity().getStringExtra(SearchManager.QUERY));
        assertEquals(90, shadowOf(User.app()).getNextStartedActivity().getIntExtra(AlarmClock.EXTRA_LENGTH, -1));
        Intent alarm = shadowOf(User.app()).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        Intent clock = shadowOf(User.app()).getNextStartedActivity(); // the clock app shown first
        assertEquals(AlarmClock.ACTION_SET_ALARM, clock.getAction());
        // Android refuses an activity start from the application without a new task
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, clock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Null after the clock start shows that nothing else was started, including for the empty
        // number.
        assertNull(shadowOf(User.app()).getNextStartedActivity());
    }

    @Test
    public void withTheSpeakerTheCallAndAlarmGoToIt() throws Exception {
        User.idle();
        // The speaker must be both added and made main for the answers to be routed to it.
        SmartConnectUtil.addAccessory("CROFT"); // connected and chosen as main accessory
        SmartConnectUtil.setMainAccessory("CROFT");
        List<Intent> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter("jp.co.draratro.agent.voicecontrol2.control.MAKECALL");
        filter.addAction("com.draratro.csx.sagent.control.ALARM_REQUEST");
        LocalBroadcastManager.getInstance(User.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);
        ClientManagerService.respond(new PresentationListParcelable(new ArrayList<>(Arrays.asList(
                p(ClockPresentation.class, "{\"mActionType\":\"ALARM_SET\",\"mHour\":\"7\",\"mMinute\":\"30\"}",
                        "\"mRecipeFunction\":{\"mClassName\":\"" + ClockFunction.class.getName() + "\",\"mName\":\"CLOCK_SET_ALARM_12H_PM\"}"),
                p(CommunicationPresentation.class, call("555"), CALLING))), null, null), null);
        User.idle();
        // Waits up to 300 rounds for both broadcasts; each round also ends speaking, because the
        // call is held back until speaking is done.
        for (int i = 0; i < 300 && sent.size() < 2; i++) {
            Thread.sleep(100);
            ClientManagerService.finishSpeaking(); // the call waits until the agent has spoken
            User.idle();
        }
        // The hour "7" with the 12-hour PM function arrives as hour 7 and the AM/PM text "PM", so
        // the hour is not converted to 19.
        assertEquals("PM", sent.get(0).getStringExtra("text_alarm_ampm"));
        assertEquals(7, sent.get(0).getIntExtra("int_alarm_time_hour", -1));
        assertEquals("555", sent.get(1).getStringExtra("text_contactitem_phone_number"));
        // getLastRequest returns the arguments of the last call with that name; the second
        // argument of the voice input start is 5000.
        assertEquals(5000L, ClientManagerService.getLastRequest("requestVoiceInputStart")[1]);
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(User.app()).getNextStartedActivity().getAction());
        // The alarm still opens an activity on the phone, but the call reaches the speaker only,
        // so no call activity follows.
        assertNull(shadowOf(User.app()).getNextStartedActivity()); // no call from the phone itself
    }

    /**
     * Splices the first extra fragment into the JSON by dropping its closing brace: p(T,
     * "{\"a\":1}", "\"b\":2") gives {"a":1,"b":2}. Any extra beyond the first is ignored, and with
     * none the JSON is used as is.
     */
    private static PresentationParcelable p(Class<?> type, String json, String... extra) {
        return new PresentationParcelable(type.getName(), extra.length == 0 ? json
                : json.substring(0, json.length() - 1) + "," + extra[0] + "}");
    }

    /**
     * The number goes into the JSON unescaped; an empty string gives a contact with an empty
     * number.
     */
    private static String call(String number) {
        return "{\"mCommunicationUiDoc\":{\"mCommunicationType\":\"CALL_PHONE\",\"mContactItems\":[{\"mDispName\":\"Ann\","
                + "\"mPhoneNumbers\":[{\"mNumber\":\"" + number + "\"}]}]}}";
    }
}
