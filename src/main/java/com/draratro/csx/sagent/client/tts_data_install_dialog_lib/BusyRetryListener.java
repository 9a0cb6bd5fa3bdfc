/*
 * OK-button handler for the busy error that TtsDataInstallDialog.notifyResult shows. A click only
 * calls onTimeout on the ClientManager passed in and does not close the dialog.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

final class BusyRetryListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    BusyRetryListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dataManager.onTimeout();
    }
}
