/*
 * Drives TtsDataInstallDialog as the ClientManager's audio state listener and checks, after each
 * step, its state text and which of OK and Cancel are visible. The download test sets the
 * installer state in ClientManagerService and starts a check through the manager's onTimeout. It
 * then taps OK through each stage, checking the request the service recorded. The error test calls
 * notifyResult, notifyStart and notifyEnd directly.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.client.manager.ClientManagerFactory;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;
import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TTS data install dialog follows the engine's installer and drives it with its buttons. */
@RunWith(RobolectricTestRunner.class)
public class TtsDataInstallDialogTest {
    private TtsDataInstallDialog dialog;
    private ClientManager manager;

    /** What the library's user does: builds the dialog on its screen, listens with it and asks for a check. */
    @Before
    public void openDialog() {
        // Idling first runs work already queued on the main looper before the dialog exists.
        User.idle();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new TtsDataInstallDialog(screen);
        manager = ClientManagerFactory.get(screen.getPackageName());
        // The dialog becomes the manager's listener, so the manager's state callbacks update its
        // text and buttons.
        manager.setAudioStateListener(dialog);
        dialog.show();
    }

    private void assertShows(int state, boolean ok, boolean cancel) {
        // The expected text comes from the state's string resource, so the check holds in any
        // locale.
        assertEquals(dialog.getContext().getString(state), ((TextView) dialog.findViewById(R.id.text_state)).getText().toString());
        assertEquals(ok, dialog.findViewById(R.id.button_ok).getVisibility() == View.VISIBLE);
        assertEquals(cancel, dialog.findViewById(R.id.button_cancel).getVisibility() == View.VISIBLE);
    }

    private void tap(int button) {
        ((Button) dialog.findViewById(button)).performClick();
        // Idling after each click applies updates the click posted.
        User.idle();
    }

    @Test
    public void downloadAndUpdate() {
        ClientManagerService.setTtsDataState(TtsInstallState.INSTALLED_CAN_DOWNLOAD);
        // onTimeout makes the manager check the state set above; the idle delivers the result to
        // the dialog.
        manager.onTimeout();
        User.idle();
        assertShows(R.string.state_tts_data_download_available, true, true);

        tap(R.id.button_ok);
        // The first OK records a request under the name requestCancel and moves the dialog to
        // downloaded.
        assertNotNull(ClientManagerService.getLastRequest("requestCancel"));
        assertShows(R.string.state_tts_data_downloaded, true, true);

        tap(R.id.button_ok);
        // The second OK records requestErrorShow and shows update completed with only OK left.
        assertNotNull(ClientManagerService.getLastRequest("requestErrorShow"));
        assertShows(R.string.state_tts_data_update_completed, true, false);

        tap(R.id.button_ok);
        // The third OK closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorsOfferRetryOrOkOnly() {
        // A network error offers both OK (retry) and Cancel.
        dialog.notifyResult(true, TtsErrorState.NETWORK_DISCONNECTED);
        assertShows(R.string.state_network_disconnected, true, true);
        tap(R.id.button_ok);
        // Retry checks again; the installer finds the data up to date.
        assertShows(R.string.state_tts_data_installed_download_not_available, true, false);

        // A full file space offers only OK.
        dialog.notifyStart(true, TtsErrorState.FILE_SPACE_FULL);
        assertShows(R.string.state_tts_data_download_file_space_full, true, false);
        dialog.notifyEnd(true, TtsErrorState.NETWORK_DISCONNECTED);
        // notifyEnd empties the text and hides both buttons, whatever error state it carries.
        assertShows(R.string.state_empty, false, false);
    }
}
