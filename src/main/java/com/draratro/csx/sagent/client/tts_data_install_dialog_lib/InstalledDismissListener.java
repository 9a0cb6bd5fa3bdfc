/*
 * OK-button handler for the INSTALLED_NO_DOWNLOAD prompt, which TtsDataInstallDialog.notifyEvent
 * shows when dismissOnInstalled is false: a click closes the dialog and checks initialization.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

final class InstalledDismissListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    InstalledDismissListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        // The overridden dismiss also detaches the dialog from the manager's audio state
        // callbacks.
        dialog.dismiss();
        if (dataManager.isInitialized()) {
            TtsDataInstallController controller = dialog.controller;
        } else {
            TtsDataInstallController controller = dialog.controller;
        }
    }
}
