/*
 * Robolectric tests of first-run setup. One test declines the licence, then completes setup in
 * French and checks the stored flags, the status notification and the locale sent to the core. The
 * other test chooses Next on the last setup screen and follows the tutorial screens to the end.
 * The exit reason and the accessory are static, so they are reset before each test.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.client.aidl.ServiceInitParmParcelable;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import java.util.Locale;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OobeTest {
    @Before
    public void reset() {
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
        SmartConnectUtil.cleanAccessory();
    }

    /** Disagree keeps the gate shut; Accept in French, Next, Next, Skip opens it and starts the core in French. */
    @Test
    public void firstRunAcceptsTheLicenceAndEndsSetup() {
        Activity welcome = User.openSetup();
        assertTrue(welcome instanceof SAgentClientOobeWelcomeActivity);
        // The welcome screen is opened with select type 3.
        assertEquals(3, welcome.getIntent().getIntExtra("extra_select_type_key", 0));
        User.tap(welcome, R.string.main_oobe_eula_disagree);
        assertTrue(welcome.isFinishing());
        assertFalse(SettingUtil.isStartEulaConfirmed(User.app()));
        // After a disagree no init request has been recorded, so getLastRequest gives null.
        assertEquals(null, ClientManagerService.getLastRequest("requestInit"));

        User.completeSetup("fr_FR");
        assertTrue(SettingUtil.isStartEulaConfirmed(User.app()));
        assertFalse(SettingUtil.isEulaReConfirmRequired(User.app()));
        assertTrue(SettingUtil.isStartAllConfirmed(User.app()));
        // The first URI notified on the content resolver is the status provider.
        assertEquals(Uri.parse("content://jp.co.draratro.agent.voicecontrol2.statuscontentprovider"),
                shadowOf(User.app().getContentResolver()).getNotifiedUris().get(0).uri);
        ServiceInitParmParcelable init = (ServiceInitParmParcelable) ClientManagerService.getLastRequest("requestInit")[1];
        // The locale given at setup reaches the core's init request as the locale for the service.
        assertEquals(Locale.FRANCE, init.getClientAppInfo().getClientAppInfo().getLocaleForService());
        assertEquals(OobeDestination.NONE, SAgentClientOobeTryActivity.getExitReason());
    }

    /** Next (not Skip) on Done also ends setup and leads through the tutorial: try screen, main screen, magic word, ready. */
    @Test
    public void nextOnDoneLeadsThroughTheTutorial() {
        // Accepting the EULA, then Next twice, reaches the last setup screen.
        Activity done = User.next(User.next(User.acceptEula(), R.string.oobe_next), R.string.oobe_next);
        User.tap(done, R.string.oobe_next);
        assertTrue(SettingUtil.isStartAllConfirmed(User.app()));
        // Backing out twice from that screen leads on to the tutorial's try screen.
        User.back(User.back(done));
        Activity tryScreen = User.openNextActivity();
        assertTrue(tryScreen instanceof SAgentClientOobeTryActivity);
        // The tutorial screens are opened with start type 2.
        assertEquals(2, tryScreen.getIntent().getIntExtra("extra_key_start_type", 0));
        // no speaker is connected yet: the try screen says so
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // With no speaker connected, the try screen shows the not-connected message, which must be
        // dismissed before Next.
        assertEquals(User.app().getString(R.string.main_error_accessory_isnot_connect), shadowOf(notice).getMessage());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity main = User.next(tryScreen, R.string.oobe_next);
        assertEquals(2, main.getIntent().getIntExtra("extra_key_start_type", 0));
        Activity ready = User.next(User.next(main, R.string.oobe_next), R.string.oobe_next);
        assertTrue(ready instanceof SAgentClientOobeReadyActivity);
        User.tap(ready, R.string.oobe_next);
        // the tutorial screens behind it close one after the other
        assertTrue(User.back(User.back(User.back(ready))).isFinishing());
        assertEquals(OobeDestination.NONE, SAgentClientOobeTryActivity.getExitReason());
    }
}
