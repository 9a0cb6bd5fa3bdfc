/*
 * Drives the main activity's mic button with synthetic touch events and the debug widget buttons
 * with clicks, then checks the requests each sends through ClientManagerService. Presentation
 * states pushed back through the service's client show the debug buttons being enabled and
 * disabled. Before each test the static accessory state is cleared so that no speaker is main.
 * Push-to-talk is chosen by setting the debug preference to 4.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.manager.state.ClientState;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.mic.view.MicButtonView;
import java.util.ArrayList;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogTurnTest {
    @Before
    public void noSpeakerYet() {
        // SmartConnectUtil keeps accessories statically, so each test starts with none and no main
        // accessory.
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
    }

    @Test
    public void userTalksTypesAndAnswers() throws Exception {
        // a tap before the first-run screens are done reaches nothing
        User.idle();
        touch(User.open(SAgentClientActivity.class), MotionEvent.ACTION_DOWN);
        assertNull(ClientManagerService.getLastRequest("requestStart"));

        User.completeSetup();
        // Turns on the debug widget, whose sentence, yes, no, repeat and cancel buttons the test
        // clicks below.
        PreferenceManager2.init(User.app(), null).getPreference(DebugPreference.class)
                .setBooleanValue("display_debug_widget_key", true);
        Activity main = User.open(SAgentClientActivity.class);
        // A full tap, down then up, starts listening.
        touch(main, MotionEvent.ACTION_DOWN);
        touch(main, MotionEvent.ACTION_UP);
        assertNotNull(ClientManagerService.getLastRequest("requestStart"));
        touch(main, MotionEvent.ACTION_DOWN); // tapped again while listening: stop
        // The stop is sent as requestVoiceEnabled with false as its second argument.
        assertEquals(false, ClientManagerService.getLastRequest("requestVoiceEnabled")[1]);

        ((EditText) main.findViewById(R.id.edittext_sentence)).setText("hello");
        // The sentence, Yes and No buttons each send their text as the second argument of
        // requestLanguageTag; repeat sends requestRefresh instead.
        assertEquals("hello", click(main, R.id.btn_put_sentence, "requestLanguageTag")[1]);
        assertEquals("Yes", click(main, R.id.btn_yes_debug, "requestLanguageTag")[1]);
        assertEquals("No", click(main, R.id.btn_no_debug, "requestLanguageTag")[1]);
        assertNotNull(click(main, R.id.btn_repeat_debug, "requestRefresh"));

        // Pushing PROCESSING disables sentence input and enables cancel, which then sends
        // requestServiceStart.
        ClientManagerService.getClient().notifyPresentationState(new SAgentClientStateParcelable(ClientState.PROCESSING));
        User.idle();
        assertFalse(main.findViewById(R.id.btn_put_sentence).isEnabled());
        assertTrue(main.findViewById(R.id.btn_cancel_debug).isEnabled());
        assertNotNull(click(main, R.id.btn_cancel_debug, "requestServiceStart"));
        ClientManagerService.respond(new PresentationListParcelable(new ArrayList<>(), null, null), null); // STOPPED
        User.idle();
        assertTrue(main.findViewById(R.id.btn_put_sentence).isEnabled());
    }

    @Test
    public void pushToTalkReleaseEndsSpeechAndTapCutsTheAgentShort() throws Exception {
        User.completeSetup();
        PreferenceManager2.init(User.app(), null).getPreference(DebugPreference.class)
                .setIntValue("select_speech_recognizer_type_key", 4); // push to talk
        Activity main = User.open(SAgentClientActivity.class);
        // In push-to-talk mode a press alone does not end speech; the release sends
        // requestServiceStop.
        touch(main, MotionEvent.ACTION_DOWN);
        assertNull(ClientManagerService.getLastRequest("requestServiceStop"));
        touch(main, MotionEvent.ACTION_UP);
        assertNotNull(ClientManagerService.getLastRequest("requestServiceStop"));

        // While the agent is SPEAKING, a press sends requestVoiceEnabled with true to cut it
        // short.
        ClientManagerService.getClient().notifyPresentationState(new SAgentClientStateParcelable(ClientState.SPEAKING));
        User.idle();
        touch(main, MotionEvent.ACTION_DOWN);
        assertEquals(true, ClientManagerService.getLastRequest("requestVoiceEnabled")[1]);
    }

    /** The request the click sent to the engine; null when it sent none. */
    private static Object[] click(Activity activity, int id, String request) {
        // Compares request arrays by reference: a click that sends nothing leaves the same array
        // in place, so null is returned.
        Object[] before = ClientManagerService.getLastRequest(request);
        activity.findViewById(id).performClick();
        User.idle();
        Object[] after = ClientManagerService.getLastRequest(request);
        return after == before ? null : after;
    }

    static void touch(Activity activity, int action) {
        // Sends the first MicButtonView found an event at 0,0 with down time and event time 0,
        // then drains the looper.
        find(activity.getWindow().getDecorView(), MicButtonView.class)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        User.idle();
    }

    static View find(View view, Class<?> type) {
        // Depth-first search that tests the view itself, then each child in order, and returns the
        // first match or null.
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
