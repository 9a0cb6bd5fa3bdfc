package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManagerFactory;

/**
 * OK action for downloaded data. It starts the update through the manager's showError and keeps the
 * dialog open.
 */
final class DownloadedOkListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;

    DownloadedOkListener(TtsDataInstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClientManagerFactory.get(dialog.mContext.getPackageName()).showError();
    }
}
