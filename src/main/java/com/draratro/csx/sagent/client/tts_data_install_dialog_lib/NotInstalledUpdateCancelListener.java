package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

/**
 * Cancel action for NOT_INSTALLED_MUST_UPDATE. It closes the dialog, which also clears the
 * manager's audio state listener.
 */
final class NotInstalledUpdateCancelListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    NotInstalledUpdateCancelListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
