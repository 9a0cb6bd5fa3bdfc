/*
 * Cancel-button handler for the INSTALLED_CAN_DOWNLOAD prompt in TtsDataInstallDialog.notifyEvent:
 * a click closes the dialog, then checks the ClientManager's initialized state.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

final class DownloadDismissListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    DownloadDismissListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first, and the dialog's override also clears it as the manager's audio
        // state listener.
        dialog.dismiss();
        if (dataManager.isInitialized()) {
            TtsDataInstallController controller = dialog.controller;
        } else {
            TtsDataInstallController controller = dialog.controller;
        }
    }
}
