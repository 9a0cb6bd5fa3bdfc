/*
 * OK-button handler for the INSTALLED_CAN_UPDATE prompt in TtsDataInstallDialog.notifyEvent. A
 * click calls showError on the ClientManager, like MustUpdateClickListener does, and keeps the
 * dialog open.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

final class UpdateClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    UpdateClickListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dataManager.showError();
    }
}
