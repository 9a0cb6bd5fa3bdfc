package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

/**
 * Retry action for a NETWORK_DISCONNECTED error in notifyStart. It starts the download again
 * through the manager's onCancel and keeps the dialog open.
 */
final class DownloadNetworkRetryListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    DownloadNetworkRetryListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dataManager.onCancel();
    }
}
