package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

/**
 * Retry action for a NETWORK_ACCESS_TIMEOUT result in notifyResult. It checks again through the
 * manager's onTimeout and keeps the dialog open.
 */
final class TimeoutRetryListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    TimeoutRetryListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dataManager.onTimeout();
    }
}
