package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

/**
 * Cancel action for a NETWORK_ACCESS_TIMEOUT result in notifyResult. It closes the dialog, which
 * also clears the manager's audio state listener.
 */
final class TimeoutDismissListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    TimeoutDismissListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
