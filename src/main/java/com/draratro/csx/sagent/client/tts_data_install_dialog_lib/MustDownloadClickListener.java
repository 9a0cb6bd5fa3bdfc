/*
 * OK-button handler for the INSTALLED_MUST_DOWNLOAD prompt in TtsDataInstallDialog.notifyEvent. A
 * click calls onCancel on the ClientManager and does not dismiss the dialog.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

final class MustDownloadClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    MustDownloadClickListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dataManager.onCancel();
    }
}
