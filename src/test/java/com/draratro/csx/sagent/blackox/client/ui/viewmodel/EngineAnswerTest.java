/*
 * Robolectric tests that feed canned engine answers and error codes through ClientManagerService
 * and check what the view model does with them. The checks cover the timeline's child count, the
 * broadcasts sent to the speaker, the error count kept by SettingUtil, and the activities started.
 * Each test first calls speakerIsMain, which finishes setup, connects the speaker, presses its key
 * and registers a receiver that records speaker broadcasts into a list. The helpers sent() and
 * said() read that list back.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.smartwear.Bsp60ExtensionService;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.p1.RecipeHelpPresentation;
import com.draratro.csx.sagent.recipe.findphone.presentation.p1.FindphonePresentation;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentation;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineAnswerTest {
    /**
     * A weather answer with a high of 25 in Minato, shown to the speaker as "25°" and "Minato";
     * the error-count test also uses it as a non-error answer.
     */
    static final String SUNNY = "{\"mMessages\":[{\"mSentence\":\"Sunny today\"}],"
            + "\"mWeatherPresentationCommandType\":\"SHOW_WEATHER_REPORT\",\"mWeatherReportList\":[{"
            + "\"mWeatherForecastType\":\"WEATHER_DAY_SUNNY\",\"mMaxTemperature\":25,\"mMinTemperature\":12}],"
            + "\"mWeatherLocationInfo\":{\"mStateName\":\"Tokyo\",\"mCityName\":\"Minato\"}}";

    /**
     * Every broadcast the registered receiver caught, oldest first; it is filled only after
     * speakerIsMain.
     */
    private final List<Intent> sent = new ArrayList<>();

    /**
     * Set by speakerIsMain, so it is null in any test that does not call it first.
     */
    private SAgentClientViewModel vm;

    @Before
    public void setUp() {
        // Accessory state is static and is cleared so that each test makes the speaker main on its
        // own.
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
    }

    @Test
    public void engineAnswersAreShownAndSentToTheSpeaker() {
        speakerIsMain();
        // Baseline, so the count checks below measure only the items this answer adds.
        int items = vm.getPresenterState().getChildCount();
        respond(p(WeatherPresentation.class, SUNNY),
                p(BatteryCheckPresentation.class, "{\"mSmartPhoneBatteryLevel\":80,\"mAccessoryBatteryLevel\":40}"),
                p(ErrorPresentation.class, "{\"mMessages\":[{\"mSentence\":\"\"}]}"), // nothing to say: no bubble
                p(FindphonePresentation.class, "{}"),
                p(RecipeHelpPresentation.class, "{\"mHelpItem\":[{\"mExample\":\"What time is it?\"},{\"mExample\":\"Call Ann\"}]}"));
        // Five presentations in one answer add a single timeline item.
        assertEquals(items + 1, vm.getPresenterState().getChildCount());
        Intent weather = sent("WEATHER_REQUEST");
        assertEquals("25°", weather.getStringExtra("text_weather_maximum"));
        assertEquals("Minato", weather.getStringExtra("text_weather_city"));
        // One BATTERY_REQUEST carries both levels: 40 for the accessory and 80 for the phone.
        assertEquals(40, sent("BATTERY_REQUEST").getIntExtra("battery_accessory", -1));
        assertEquals(80, sent("BATTERY_REQUEST").getIntExtra("battery_phone", -1));
        // The error presentation counts once even though its message is empty.
        assertEquals(1, SettingUtil.getErrorCount(User.app()));
        assertNotNull(sent("findphone.start"));
        assertEquals(Arrays.asList("What time is it?", "Call Ann"),
                sent("INSTRUCTION_REQUEST").getStringArrayListExtra("list_example"));
    }

    @Test
    public void thirdErrorInARowBringsHelpAndAnAnswerClearsTheCount() {
        speakerIsMain();
        respond(p(ErrorPresentation.class, "{}"));
        respond(p(ErrorPresentation.class, "{}"));
        // Two errors in a row leave the count at 2.
        assertEquals(2, SettingUtil.getErrorCount(User.app()));
        // Clearing the list first lets said() see only what the third error sends.
        sent.clear();
        respond(p(ErrorPresentation.class, "{}"));
        // The third error resets the count to 0 and sends help.
        assertEquals(0, SettingUtil.getErrorCount(User.app()));
        assertTrue(said().contains("15")); // help
        respond(p(ErrorPresentation.class, "{}"));
        // The error just before leaves the count at 1, and this answer brings it back to 0.
        respond(p(WeatherPresentation.class, SUNNY));
        assertEquals(0, SettingUtil.getErrorCount(User.app()));
    }

    @Test
    public void engineErrorsAreShownAndSentToTheSpeaker() throws Exception {
        speakerIsMain();
        int items = vm.getPresenterState().getChildCount();
        // A null list with an error code is how the engine reports a failure instead of an answer.
        ClientManagerService.respond(null, SAgentErrorCode.RECOGNIZER_ERROR_NETWORK);
        User.idle();
        assertEquals(items + 1, vm.getPresenterState().getChildCount());
        assertEquals(SmartConnectUtil.ErrorType.GENERAL, sent("ERROR_REQUEST").getSerializableExtra("error_type"));
        assertEquals(3, sent("MOTION_REQUEST").getIntExtra("motion_type", -1));
        // Of these two reasons, only the known one adds an item, so the total becomes items + 2.
        ClientManagerService.getClient().showMessage("ERROR_NO_MATCH"); // the recognizer's reason
        ClientManagerService.getClient().showMessage("ERROR_WHATEVER"); // a reason the app does not know is not shown
        User.idle();
        assertEquals(items + 2, vm.getPresenterState().getChildCount());
        // Cleared so the MOTION_REQUEST check below sees only what the timeout sends.
        sent.clear();
        ClientManagerService.respond(null, SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT); // only reported
        User.idle();
        assertEquals(items + 2, vm.getPresenterState().getChildCount());
        assertNull(sent("MOTION_REQUEST"));
    }

    @Test
    public void headsetLossServerFailureAndOtherErrors() throws Exception {
        speakerIsMain();
        // This code sends a HISTORY error to the speaker and opens the main activity and then the
        // settings activity, in that order.
        ClientManagerService.respond(null, SAgentErrorCode.SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED);
        User.idle();
        assertEquals(SmartConnectUtil.ErrorType.HISTORY, sent("ERROR_REQUEST").getSerializableExtra("error_type"));
        assertEquals(SAgentClientActivity.class.getName(), shadowOf(User.app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SAgentClientSettingActivity.class.getName(), shadowOf(User.app()).getNextStartedActivity().getComponent().getClassName());

        // A send failure makes the speaker say a text containing "onStoppedDialog" and the help
        // text.
        ClientManagerService.respond(null, SAgentErrorCode.COMMUNICATION_SEND_SERVER_EXCEPTION);
        User.idle();
        assertTrue(said().contains("onStoppedDialog"));
        assertTrue(said().contains("15")); // help
    }

    /** Setup is done, the speaker is connected and its key pressed once, so it is the main accessory. */
    private void speakerIsMain() {
        User.completeSetup();
        vm = ((SAgentClientApplication) User.app()).getViewModel();
        // Reports a connection with status 1 and an address; the loop below then runs the service
        // starts this causes.
        Robolectric.buildService(Bsp60ExtensionService.class).create().get().onConnectionStatus(1, "00:11:22:33:44:55");
        while (User.runNextService() != null) {
            // the local service takes the connection
        }
        // A key press from the CROFT accessory, the step that makes it the main accessory.
        User.startService(new Intent(User.app(), SAgentClientLocalService.class)
                .setAction("com.draratro.csx.sagent.smart_connect.control")
                .putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4)
                .putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", "CROFT")
                .putExtra("com.draratro.agt.voice_control.intent.extra.START", -1));
        User.idle();
        // One filter covers the findphone start action and six control actions, so a single
        // receiver records all of them.
        IntentFilter filter = new IntentFilter("com.sonyericsson.extras.liveware.extension.findphone.start");
        for (String action : Arrays.asList("WEATHER", "BATTERY", "ERROR", "MOTION", "SPEECH", "INSTRUCTION")) {
            filter.addAction("com.draratro.csx.sagent.control." + action + "_REQUEST");
        }
        LocalBroadcastManager.getInstance(User.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);
    }

    /** The last broadcast to the speaker whose action ends so; null when none. */
    Intent sent(String action) {
        // Searches from the newest entry, so repeated actions return the latest one; an endsWith
        // match lets callers pass only the action's tail.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).getAction().endsWith(action)) {
                return sent.get(i);
            }
        }
        return null;
    }

    /** The texts sent to the speaker. */
    List<String> said() {
        List<String> texts = new ArrayList<>();
        for (Intent intent : sent) {
            // Intents without this extra add a null entry, which contains() checks ignore.
            texts.add(intent.getStringExtra("text_from extension"));
        }
        return texts;
    }

    static void respond(PresentationParcelable... presentations) {
        // A null second argument means no error code; idle lets the view model handle the answer
        // before asserts run.
        ClientManagerService.respond(new PresentationListParcelable(new ArrayList<>(Arrays.asList(presentations)), null, null), null);
        User.idle();
    }

    static PresentationParcelable p(Class<?> type, String json) {
        // Wraps JSON under the presentation class's full name, the form the engine sends.
        return new PresentationParcelable(type.getName(), json);
    }
}
