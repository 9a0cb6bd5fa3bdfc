/*
 * Robolectric tests of the weather location screen and of the stored list of picked areas. Before
 * each test a local AccuWeatherServer starts, and the debug host and protocol preferences point
 * the search at it. AsyncTask work then runs on the calling thread. search() types text, presses
 * Enter, drains the looper and returns the latest dialog, so each check reads what that search
 * showed.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accuweather.server.AccuWeatherServer;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The weather location search asks the AccuWeather stand-in and stores the picked city. */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {
    private AccuWeatherServer server;

    @Before
    public void pointAtServer() throws Exception {
        // A new server for each test, stopped in stopServer; one test also stops it early to make
        // the host unreachable.
        server = AccuWeatherServer.start();
        // What the debug settings screen's AccuWeather host spinner writes.
        PreferenceWriter writer = new PreferenceWriter(User.app());
        writer.write(DebugPreference.class, "accuweather_host_key", server.host());
        writer.write(DebugPreference.class, "accuweather_protocol_key", "http");
        // The search runs at once, so its answer is on the main looper when execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static AlertDialog search(SAgentClientLocationSetActivity activity, String text) {
        EditText edit = activity.findViewById(R.id.area_edit);
        edit.setText(text);
        // Only an Enter key-up is dispatched, which is enough to start the search.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        User.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void searchAndPickCity() {
        SAgentClientLocationSetActivity activity = (SAgentClientLocationSetActivity) User.open(SAgentClientLocationSetActivity.class);

        // Empty text opens no dialog and sends no request, so the latest dialog is still null.
        assertNull(search(activity, ""));
        assertNull(server.lastRequest());

        AlertDialog none = search(activity, "Atlantis");
        // A search with no matches shows the no-location message.
        assertEquals(activity.getString(R.string.weather_no_location_croft), shadowOf(none).getMessage().toString());
        none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlertDialog found = search(activity, "paris");
        // The request goes to the city autocomplete path with the typed text as the first query
        // parameter.
        assertTrue(server.lastRequest(), server.lastRequest().startsWith("/locations/v1/cities/autocomplete.json?q=paris&"));
        // Each item reads "city / country (administrative area)".
        assertArrayEquals(new CharSequence[] {"Paris / France (Ile-de-France)", "Paris / United States (Texas)"},
                shadowOf(found).getItems());
        shadowOf(found).clickOnItem(1);
        // The stored value is the label, then "[KEY]", then the city key, here 1004 for the second
        // item.
        assertEquals("Paris / United States (Texas)[KEY]1004",
                PreferenceManager.getDefaultSharedPreferences(User.app()).getString("prefkey_area_manual", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultsWithoutAreaAndUnreachableServer() {
        SAgentClientLocationSetActivity activity = (SAgentClientLocationSetActivity) User.open(SAgentClientLocationSetActivity.class);
        // An empty administrative area leaves out the brackets.
        assertArrayEquals(new CharSequence[] {"Monaco / Monaco"}, shadowOf(search(activity, "Mon")).getItems());

        server.stop();
        // With the server stopped, the failed request shows the same no-location message as an
        // empty result.
        AlertDialog none = search(activity, "Tokyo");
        assertEquals(activity.getString(R.string.weather_no_location_croft), shadowOf(none).getMessage().toString());
    }

    @Test
    public void storedAreasKeepFiveNewestFirst() {
        User.idle();
        for (String area : new String[] {"A[KEY]1", "B[KEY]2", "C[KEY]3", "D[KEY]4", "E[KEY]5", "F[KEY]6", "C[KEY]3"}) {
            SettingUtil.setAreaManual(User.app(), area);
        }
        // Seven writes keep five, newest first. After A to F the list is F, E, D, C, B, with A
        // gone as the oldest; writing C again moves it to the front.
        assertArrayEquals(new String[] {"C[KEY]3", "F[KEY]6", "E[KEY]5", "D[KEY]4", "B[KEY]2"}, SettingUtil.getAreaManual(User.app()));

        // An entry that holds the picked one's whole text stays as it is.
        SettingUtil.setAreaManual(User.app(), "B[KEY]23");
        SettingUtil.setAreaManual(User.app(), "B[KEY]2");
        // B[KEY]23 pushes the older B out, then B[KEY]2 goes to the front and D drops off.
        // B[KEY]23 stays even though it contains "B[KEY]2".
        assertArrayEquals(new String[] {"B[KEY]2", "B[KEY]23", "C[KEY]3", "F[KEY]6", "E[KEY]5"}, SettingUtil.getAreaManual(User.app()));
    }
}
