/*
 * Robolectric tests for how service notices, app-update reports and service status reach the user
 * and the speaker. Each value is sent to the ClientManagerService client as a JsonParcelable made
 * from a class name and JSON. The tests then check notifications by title, the stored last notice
 * ids, the URLs that timeline items open, the require-update flag, ERROR_REQUEST broadcasts and a
 * battery-optimisation exemption flow. setUp finishes setup with no main accessory, and tearDown
 * calls SmartAlarmProviderTest.speakerStops after each test.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * ERROR_REQUEST intents caught once speakerConnects has registered its receiver; stays empty
     * otherwise.
     */
    private final List<Intent> toSpeaker = new ArrayList<>();

    @Before
    public void setUp() {
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
        SmartConnectUtil.setPreLayout(false);
        User.completeSetup();
    }

    @After
    public void tearDown() {
        SmartAlarmProviderTest.speakerStops();
    }

    /** A value as the engine sends it across: its class name and its JSON. */
    static JsonParcelable json(Class<?> type, String json) {
        // Writes the class name and then the JSON, the two-string layout the creator reads back
        // after the position is rewound to 0.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(type.getName());
        parcel.writeString(json);
        parcel.setDataPosition(0);
        return JsonParcelable.CREATOR.createFromParcel(parcel);
    }

    /**
     * Builds one notice per id: ids 2 and 3 give {"id":2,...},{"id":3,...}, with title "Notice n",
     * description "About n" and a URL ending in "/n" plus the id.
     */
    static void engineSendsNotices(String result, long... ids) throws Exception {
        StringBuilder items = new StringBuilder();
        for (long id : ids) {
            // The comma is left off only before the first item, while the builder is still empty.
            items.append(items.length() == 0 ? "" : ",").append("{\"id\":").append(id).append(",\"title\":\"Notice ")
                    .append(id).append("\",\"description\":\"About ").append(id)
                    .append("\",\"url\":\"http://127.0.0.1/n").append(id).append("\"}");
        }
        ClientManagerService.getClient().notifyNotice(
                json(ServiceNotice.class, "{\"result\":\"" + result + "\",\"itemList\":[" + items + "]}"));
        User.idle();
    }

    static void engineSendsUpdate(String compatibility) throws Exception {
        // Sends a single update entry with the given compatibility value and the app URL.
        ClientManagerService.getClient().notifyServiceUpdate(json(SAgentClientUpdate.class, "{\"updateList\":[{"
                + "\"compatibility\":\"" + compatibility + "\",\"clientUpdateUri\":\"http://127.0.0.1/app\"}]}"));
        User.idle();
    }

    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles come back in the order the shadow manager lists the notifications.
        for (Notification notification : shadowOf(notifications()).getAllNotifications()) {
            titles.add(shadowOf(notification).getContentTitle().toString());
        }
        return titles;
    }

    static NotificationManager notifications() {
        return (NotificationManager) User.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the timeline item that shows the text; returns what that opens. */
    static Intent tapItem(Activity activity, String text) {
        // The text must be on screen, since find returns null otherwise; the walk then climbs to
        // the nearest clickable ancestor.
        View item = find(activity.getWindow().getDecorView(), text);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        // Drains activities started earlier, so that the result below is what the tap opened.
        while (shadowOf(User.app()).getNextStartedActivity() != null) {
            // what was opened before the tap
        }
        item.performClick();
        return shadowOf(User.app()).getNextStartedActivity();
    }

    /**
     * Depth-first search in child order; the first TextView whose text equals the given string
     * wins.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void noticesAndUpdateReachTheUserOnce() throws Exception {
        Activity main = User.open(SAgentClientActivity.class);
        // Ids 1 to 3 arrive, a FAILED report for 5 adds nothing, and then 2 to 4 arrive, of which
        // only 4 is new; so each title appears once.
        engineSendsNotices("SUCCEEDED", 1, 2, 3);
        engineSendsNotices("FAILED", 5);
        engineSendsNotices("SUCCEEDED", 2, 3, 4);
        assertEquals(List.of("Notice 1", "Notice 2", "Notice 3", "Notice 4"), titles());
        // The stored ids are those of the last successful report, each followed by a comma.
        assertEquals("2,3,4,", PreferenceManager.getDefaultSharedPreferences(main).getString("prefkey_last_notice_id", ""));
        assertEquals("http://127.0.0.1/n4", tapItem(main, "About 4").getDataString());

        engineSendsUpdate("REQUIRE_UPDATE");
        // The update notification uses id 1, and its intent opens the app URL.
        assertEquals("http://127.0.0.1/app", shadowOf(shadowOf(notifications()).getNotification(1).contentIntent)
                .getSavedIntent().getDataString());
        assertEquals("http://127.0.0.1/app", tapItem(main, "Tap to update the app.").getDataString());
        // Tapping the timeline's update item also removes notification 1.
        assertNull(shadowOf(notifications()).getNotification(1));
    }

    void speakerConnects() {
        SmartAlarmProviderTest.speakerStarts();
        LocalBroadcastManager.getInstance(User.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toSpeaker.add(intent);
            }
        }, new IntentFilter("com.draratro.csx.sagent.control.ERROR_REQUEST"));
    }

    @Test
    public void theLastUpdateReportDecidesWhetherAnUpdateIsRequired() throws Exception {
        speakerConnects();
        engineSendsUpdate("LATEST_VERSION");
        // LATEST_VERSION posts no update notification.
        assertNull(shadowOf(notifications()).getNotification(1));
        engineSendsUpdate("NEW_VERSION_AVAILABLE");
        assertNotNull(shadowOf(notifications()).getNotification(1));
        // NEW_VERSION_AVAILABLE posts the notification but does not set the require flag and sends
        // the speaker no error.
        assertFalse(SettingUtil.isRequireUpdate(User.app()));
        assertEquals(0, toSpeaker.size());
        engineSendsUpdate("REQUIRE_UPDATE");
        assertTrue(SettingUtil.isRequireUpdate(User.app()));
        assertEquals(SmartConnectUtil.ErrorType.UPDATE, toSpeaker.get(0).getSerializableExtra("error_type"));
        // Only the last report counts, so LATEST_VERSION clears the flag that REQUIRE_UPDATE set.
        engineSendsUpdate("LATEST_VERSION");
        assertFalse(SettingUtil.isRequireUpdate(User.app()));
    }

    @Test
    public void outageWarnsUserAndSpeakerAndAsksForBatteryExemption() throws Exception {
        speakerConnects();
        ClientManagerService.getClient().setServiceStatus(json(ServiceStatus.class, "{\"statusType\":\"SERVICE_OUTAGE\","
                + "\"url\":\"http://127.0.0.1/status\",\"title\":\"Outage\",\"description\":\"Back at noon\"}"));
        User.idle();
        assertTrue(titles().contains("Outage"));
        assertEquals(SmartConnectUtil.ErrorType.CRITICAL, toSpeaker.get(0).getSerializableExtra("error_type"));
        // Notification 4 is the exemption prompt; opening its saved intent shows the screen with
        // the dialog.
        Intent exemption = shadowOf(shadowOf(notifications()).getNotification(4).contentIntent).getSavedIntent();
        Activity exemptionScreen = User.open(exemption);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(User.app().getString(R.string.main_inifinish_batopt), shadowOf(dialog).getMessage().toString());
        // Drains earlier starts so the next check sees only what the positive button opens.
        while (shadowOf(User.app()).getNextStartedActivity() != null) {
            // the screens opened so far are not the help page
        }
        // The positive button opens an ACTION_VIEW page and finishes the exemption screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        User.idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(User.app()).getNextStartedActivity().getAction());
        assertTrue(exemptionScreen.isFinishing());

        // once the app may run unoptimised, errors no longer ask for it
        notifications().cancelAll();
        shadowOf((PowerManager) User.app().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(User.app().getPackageName(), true);
        engineSendsUpdate("REQUIRE_UPDATE");
        assertEquals(2, toSpeaker.size());
        assertNull(shadowOf(notifications()).getNotification(4));
    }
}
