/*
 * Positive-button handler of the TTS data download prompt built in TtsReinitializer.onDrop: it
 * closes the prompt and any progress spinner, then starts the TTS install flow.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class ErrorRetryClickListener implements DialogInterface.OnClickListener {
    final TtsReinitializer owner;
    final SAgentErrorCode errorCode;


    ErrorRetryClickListener(TtsReinitializer owner, SAgentErrorCode code) {
        this.owner = owner;
        this.errorCode = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An IllegalArgumentException from dismiss is ignored, so the spinner is still cleared and
        // the install still starts.
        try {
            dialog.dismiss();
        }
        catch (IllegalArgumentException e) {
        }
        this.owner.dismissProgressDialog();
        TtsReinitializer owner = this.owner;
        SAgentErrorCode code = this.errorCode;
        owner.startTtsInstall();
    }

}
