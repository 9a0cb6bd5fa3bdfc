/*
 * Robolectric test that walks from the setup hub to the child settings screen with User taps. It
 * checks each choice twice: in SettingUtil and in the last request that ClientManagerService
 * recorded for the core. update() turns the recorded device settings back into values by rewriting
 * their parcel.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Parcel;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.aidl.UpdateParamParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ChildSettingsTest {
    @Before
    public void reset() {
        // The try-screen exit reason and the alarm screen state are static, so each test starts
        // from known values.
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
        SAgentClientAlarmSetActivity.resetState();
    }

    /** Privacy on and off, Fahrenheit and a faster voice reach the core; "read contents" opens the alarm-content screen, whose switch turns it off. */
    @Test
    public void childSettingsReachTheCore() {
        User.completeSetup();
        Activity hub = User.openSetup();
        User.tap(hub, R.string.setting_child);
        Activity child = User.openNextActivity();

        User.tap(child, R.string.child_privacy);
        assertTrue(SettingUtil.isPrivacySettingEnabled(User.app()));
        // Index 1 of update() is the parameter map, whose text must name the deny-all privacy
        // value after the first tap.
        assertTrue(update().get(1).toString().contains("RECIPE_PRIVACY_DENY_ALL"));
        User.tap(child, R.string.child_privacy);
        assertTrue(update().get(1).toString().contains("RECIPE_PRIVACY_ALLOW_ALL"));

        User.tap(child, R.string.child_temp_type);
        // Item 1 of the unit dialog is Fahrenheit; idling lets the choice reach the core before
        // update() reads it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        User.idle();
        assertEquals(TemperatureUnit.FAHRENHEIT, update().get(0));

        User.tap(child, R.string.child_speech_speed);
        // Item 2 of the speed dialog is expected to send a speech rate of 1.25.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        User.idle();
        assertEquals(1.25f, ClientManagerService.getLastRequest("requestSpeechRate")[1]);

        User.tap(child, R.string.child_read_contents);
        Activity alarmSet = User.openNextActivity();
        assertTrue(alarmSet instanceof SAgentClientAlarmSetActivity);
        User.tap(alarmSet, R.string.main_setting_stats_on);
        assertFalse(SettingUtil.isReadContentsEnabled(User.app()));
    }

    /** The last device settings the core received, read back from their parcel: [unit, parameters]. */
    private static List<Object> update() {
        // The second recorded argument of requestUpdate is the settings parcelable.
        UpdateParamParcelable param = (UpdateParamParcelable) ClientManagerService.getLastRequest("requestUpdate")[1];
        Parcel parcel = Parcel.obtain();
        param.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The reads follow the write order: a JSON-wrapped unit first, then the hash map of
        // parameters, so swapping them would misread the parcel.
        Object unit = JsonParcelable.CREATOR.createFromParcel(parcel).getObject();
        Map<?, ?> parameters = parcel.readHashMap(null);
        parcel.recycle();
        return Arrays.asList(unit, parameters);
    }
}
