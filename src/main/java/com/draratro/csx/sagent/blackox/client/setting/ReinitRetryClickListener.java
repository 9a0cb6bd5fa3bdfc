/*
 * OK-button handler of the reinitializer's error dialog that only calls onDismiss on the stored
 * welcome callback, which confirmAndStart must have set.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class ReinitRetryClickListener implements DialogInterface.OnClickListener {
    final TtsReinitializer owner;


    ReinitRetryClickListener(TtsReinitializer ttsReinitializer) {
        this.owner = ttsReinitializer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.callback.onDismiss();
    }
}
