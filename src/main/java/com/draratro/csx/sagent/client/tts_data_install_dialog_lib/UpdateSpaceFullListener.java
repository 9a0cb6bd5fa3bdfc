package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManager;

/**
 * OK action for FILE_SPACE_FULL in notifyEnd. It closes the dialog, which also clears the manager's
 * audio state listener.
 */
final class UpdateSpaceFullListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientManager dataManager;

    UpdateSpaceFullListener(TtsDataInstallDialog dialog, ClientManager dataManager) {
        this.dialog = dialog;
        this.dataManager = dataManager;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
