/*
 * Under Robolectric, runs setup with German as the language. It then checks three things: a start
 * request to the local service without the accessory's name starts no activity, the setup entry
 * opens the settings hub, and the hub's help item starts an activity whose data is the German help
 * address. The exit reason is reset before each test, so a reason left by an earlier test cannot
 * change where screens lead.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void reset() {
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
    }

    /** After setup the host's settings button shows the hub; its help opens in the chosen language. */
    @Test
    public void hubOpensHelpInTheChosenLanguage() {
        // The de_DE language type is what the expected help address below reflects in its /de/
        // path segment.
        User.completeSetup("de_DE");
        // a start request without the accessory's name opens nothing
        User.startService(new Intent(User.app(), SAgentClientLocalService.class)
                .setAction("com.draratro.agt.voice_control.intent.action.start_activity"));
        // getNextStartedActivity removes and returns the oldest recorded start, so null here means
        // the bare start request launched nothing.
        assertNull(shadowOf(User.app()).getNextStartedActivity());

        Activity hub = User.openSetup();
        assertTrue(hub instanceof SAgentClientSettingActivity);
        // The hub must still be running, not closing at once, before its help item is tapped.
        assertFalse(hub.isFinishing());
        User.tap(hub, R.string.setting_help);
        // The help item's start is read from the same queue; its data string is the full help
        // address, including the help query parameter.
        assertEquals("http://support.example/de/help/index.html?help=smartbluetoothspeaker",
                shadowOf(User.app()).getNextStartedActivity().getDataString());
    }
}
