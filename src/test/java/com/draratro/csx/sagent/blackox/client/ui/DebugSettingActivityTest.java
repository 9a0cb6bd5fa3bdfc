/*
 * Drives the debug settings screen through a Robolectric ActivityController and reads the results
 * back from the preferences that ClientBinder returns for the app's package. The first test shows
 * that an empty server address is refused. A typed one becomes the spinner's selection, is written
 * when the screen pauses, and is selected again on a fresh screen. The second test shows that
 * pausing rewrites bad player delays, stores the install mode as a number, and only then sends the
 * request to hide the core's error.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.Spinner;

import com.draratro.csx.sagent.client.binder.ClientBinder;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;

import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DebugSettingActivityTest {

    /** A typed core server URL is added to the spinner, saved on pause and shown again next time; an empty one is refused. */
    @Test
    public void addsCustomServerUrlAndKeepsItAfterPause() {
        User.idle();
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and its listeners are attached before they are clicked.
        ActivityController<DebugSettingActivity> controller = Robolectric.buildActivity(DebugSettingActivity.class).setup();
        User.idle();
        DebugSettingActivity activity = controller.get();
        Spinner spinner = activity.findViewById(R.id.serverSettingSpinner);
        EditText address = activity.findViewById(R.id.coreServerAddressEditText);

        address.setText("");
        activity.findViewById(R.id.updateServerAddressButton).performClick();
        User.idle();
        // An empty address leaves the selection at position 0.
        assertEquals(0, spinner.getSelectedItemPosition());
        // Position 2 holds the Custom entry, which is also the position the reopened screen
        // selects for a saved custom address.
        assertEquals("Custom", spinner.getItemAtPosition(2));

        address.setText("http://127.0.0.1:8080");
        ((EditText) activity.findViewById(R.id.coreServerPortEditText)).setText("8080");
        activity.findViewById(R.id.updateServerAddressButton).performClick();
        User.idle();
        // After a valid address is added, the spinner's selected item is the address string
        // itself.
        assertEquals("http://127.0.0.1:8080", spinner.getSelectedItem());
        // The values are written on pause; stop and destroy end this instance, so the screen built
        // below must read them back from preferences.
        controller.pause().stop().destroy();

        PreferenceWriter writer = ClientBinder.get(User.app().getPackageName());
        assertEquals("http://127.0.0.1:8080", writer.getString(DebugPreference.class, "core_server_url_key"));
        assertEquals("8080", writer.getString(DebugPreference.class, "core_server_port_key"));
        activity = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        User.idle();
        // The restored custom address is selected at position 2, and both fields are filled from
        // the saved values.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.serverSettingSpinner)).getSelectedItemPosition());
        assertEquals("http://127.0.0.1:8080", ((EditText) activity.findViewById(R.id.coreServerAddressEditText)).getText().toString());
        assertEquals("8080", ((EditText) activity.findViewById(R.id.coreServerPortEditText)).getText().toString());
    }

    /** On pause the player delays fall back (not a number) or are capped (over 9999), and a switch of the TTS-data install mode hides the core's error. */
    @Test
    public void pauseFixesBadDelaysAndHidesCoreErrorOnInstallModeSwitch() {
        User.idle();
        ActivityController<DebugSettingActivity> controller = Robolectric.buildActivity(DebugSettingActivity.class).setup();
        DebugSettingActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edittext_sound_player_waiting_delay)).setText("abc");
        ((EditText) activity.findViewById(R.id.edittext_sound_player_waiting_interval)).setText("12345");
        activity.findViewById(R.id.radio_tts_data_install_development).performClick();
        // The click alone sends no hide request.
        assertNull(ClientManagerService.getLastRequest("requestErrorHide"));
        controller.pause();

        PreferenceWriter writer = ClientBinder.get(User.app().getPackageName());
        // The unparseable delay is stored as 200.
        assertEquals(200, writer.getInt(DebugPreference.class, "soundPlayerWaitingDelay"));
        // The interval over the limit is capped to 9999 rather than rejected.
        assertEquals(9999, writer.getInt(DebugPreference.class, "soundPlayerWaitingInterval"));
        assertEquals(1, writer.getInt(DebugPreference.class, "tts_data_install"));
        // The hide request appears only after the pause, together with the stored install mode 1.
        assertNotNull(ClientManagerService.getLastRequest("requestErrorHide"));
    }
}
