package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

/**
 * Cancel action of the downloading stage. It asks the manager to abort through playSound; the
 * manager's answer closes the dialog.
 */
final class DownloadingCancelListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    DownloadingCancelListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dataManager.playSound();
    }
}
