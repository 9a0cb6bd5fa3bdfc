package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

/**
 * Does nothing; set on hidden buttons so no earlier action stays attached.
 */
final class MuteTimeout implements View.OnClickListener {
    final TtsDataInstallDialog dialog;

    MuteTimeout(TtsDataInstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
