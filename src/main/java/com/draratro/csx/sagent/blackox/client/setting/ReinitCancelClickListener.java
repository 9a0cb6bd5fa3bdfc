/*
 * Negative-button handler of the TTS download prompt: it closes the prompt and the progress
 * spinner, then reports CANCEL to the reinitializer, which starts a new language setup task with
 * that state.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class ReinitCancelClickListener implements DialogInterface.OnClickListener {
    final TtsReinitializer owner;


    ReinitCancelClickListener(TtsReinitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        }
        catch (IllegalArgumentException e) {
        }
        this.owner.dismissProgressDialog();
        this.owner.reportError(TtsErrorType.CANCEL);
    }
}
