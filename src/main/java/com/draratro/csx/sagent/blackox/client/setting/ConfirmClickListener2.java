/*
 * Positive-button handler of the update confirmation: it dismisses the clicked dialog and starts a
 * TTS install dialog in full install mode, reporting to a callback bound to the same flow.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    final TtsDownloadFlow flow;

    ConfirmClickListener2(TtsDownloadFlow parent) {
        flow = parent;
    }

    @Override
    public final void onClick(DialogInterface dlg, int arg1) {
        try {
            dlg.dismiss();
        } catch (IllegalArgumentException e) {
            // ignored
        }

        new TtsInstallDialog(flow.activity).start2(false, new TtsDownloadFlowCallback(flow));
    }
}
