/*
 * Checks two flows around text-to-speech voice data. The first is a daily update check that posts
 * a notice, whose detail confirms and runs the update. The second is a language change that either
 * finishes at once, restarts the app in the new language, or asks to download missing Japanese
 * data first. ClientManagerService is shared between the tests and the app: a test sets its data
 * state before the flow, and afterwards reads the requests the app made to it. Notices are read
 * back through Robolectric's shadow notification manager.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;
import android.widget.ListView;
import java.util.Arrays;
import java.util.List;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The daily voice data check tells the user of an update, and the notice installs it. */
@RunWith(RobolectricTestRunner.class)
public class TtsUpdateTest {
    /** The user starts the agent with the headset's call key. */
    private static void startAgent() {
        // An explicit class on the call-key action sends the start straight to the local service;
        // idling afterwards runs the main-looper work the start posted.
        User.startService(new Intent("android.intent.action.CALL_PRIVILEGED").setClass(User.app(), SAgentClientLocalService.class));
        User.idle();
    }

    private static List<Notification> notifications() {
        // The shadow lists the notices the app has posted and not yet cancelled, so a tap that
        // removes a notice shows up as an empty list.
        return shadowOf((NotificationManager) User.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void dailyCheckThenUpdateFromNotice() {
        User.completeSetup();
        // This state must be set before the agent starts, because the check made on the first
        // start decides whether a notice appears.
        ClientManagerService.setTtsDataState(TtsInstallState.INSTALLED_CAN_UPDATE);
        Activity main = User.open(SAgentClientActivity.class);
        startAgent();
        startAgent(); // the second press stops listening
        // One start-and-stop cycle gives exactly one notice, and its title is the update title
        // string.
        assertEquals(1, notifications().size());
        assertEquals(User.app().getString(R.string.main_notify_msg_title_tts_update),
                shadowOf(notifications().get(0)).getContentTitle().toString());
        // Checked at most once a day.
        startAgent();
        startAgent();
        // The count is still 1 after a second cycle, so the repeat neither posts a duplicate nor
        // replaces the notice with a second entry.
        assertEquals(1, notifications().size());

        User.tap(main, R.string.main_notify_msg_det_tts_update);
        // Tapping the notice's detail text removes the notice before the confirm dialog appears.
        assertTrue(notifications().isEmpty());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.main_dltts_update_conf_title), shadowOf(confirm).getTitle().toString());
        // Confirming starts the update; idling lets it run, and the recorded requestErrorShow call
        // and the closed dialog are what the test checks afterwards.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        User.idle();
        assertNotNull(ClientManagerService.getLastRequest("requestErrorShow"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Up to date now: a second tap only says so.
        User.tap(main, R.string.main_notify_msg_det_tts_update);
        assertEquals(main.getString(R.string.main_history_already_latest_tts),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Picks a language on the language screen and taps OK; returns the screen. */
    private static Activity chooseLanguage(String language) {
        // The languageValues array gives the check position, so the list's rows must keep the
        // order of that array for the right language to be chosen.
        Activity screen = User.open(SAgentClientLangSetActivity.class);
        ((ListView) screen.findViewById(R.id.language_select)).setItemChecked(
                Arrays.asList(screen.getResources().getStringArray(R.array.languageValues)).indexOf(language), true);
        screen.findViewById(R.id.btn_ok_lang_set).performClick();
        User.idle();
        return screen;
    }

    @Test
    public void languageChangeReinitialisesOrInstallsJapaneseData() {
        User.completeSetup("en_US");
        Activity same = chooseLanguage("en_US");
        // Choosing the language already in use just closes the screen; no engine answer is needed.
        assertTrue(same.isFinishing());

        // Starts left over from setup are cleared, so the next started activity read below is the
        // restart.
        shadowOf(User.app()).clearNextStartedActivities();
        Activity german = chooseLanguage("de_DE");
        // The stored language and the closing screen are checked only after the engine has
        // answered.
        User.ttsEngineAnswers();
        assertEquals("de_DE", SettingUtil.getLanguageType(User.app()));
        assertTrue(german.isFinishing());
        // the app restarts in the new language
        Intent restart = shadowOf(User.app()).getNextStartedActivity();
        assertEquals(SAgentClientActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with both flags ignores any other flags on the intent; the result equals the
        // mask only when NEW_TASK and CLEAR_TASK are both set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // Japanese speech needs voice data the engine does not have yet: confirm, download, install.
        ClientManagerService.setTtsDataState(TtsInstallState.NOT_INSTALLED_MUST_DOWNLOAD);
        Activity japanese = chooseLanguage("ja_JP");
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(japanese.getString(R.string.main_dltts_conf_desc), shadowOf(download).getMessage().toString());
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        User.idle();
        User.ttsEngineAnswers();
        // After confirming and the engine's answer, the request log, the stored ja_JP value and
        // the finishing screen together confirm the download path ran to its end.
        assertNotNull(ClientManagerService.getLastRequest("requestErrorShow"));
        assertEquals("ja_JP", SettingUtil.getLanguageType(User.app()));
        assertTrue(japanese.isFinishing());
    }
}
