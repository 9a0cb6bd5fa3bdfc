/*
 * Cancel-button handler for the TTS install dialog: it asks the client manager registered under
 * the dialog's package name to play a sound, and does nothing else.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

import com.draratro.csx.sagent.client.manager.ClientManagerFactory;

/**
 * Handles the cancel button of {@link TtsInstallDialog}.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final TtsInstallDialog owner;

    CancelClickListener(TtsInstallDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        ClientManagerFactory.get(owner.mContext.getPackageName()).playSound();
    }
}
