package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

/**
 * OK action for a completed update. It closes the dialog, which also clears the manager's audio
 * state listener.
 */
final class UpdateCompletedOkListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;

    UpdateCompletedOkListener(TtsDataInstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
