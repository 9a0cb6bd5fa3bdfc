package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

/**
 * Retry action for a BUSY error in notifyStart. It starts the download again through the manager's
 * onCancel and keeps the dialog open.
 */
final class DownloadBusyRetryListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    DownloadBusyRetryListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dataManager.onCancel();
    }
}
