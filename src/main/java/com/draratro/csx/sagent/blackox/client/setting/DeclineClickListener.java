/*
 * Negative-button handler of the update confirmation: it dismisses the clicked dialog, swallowing
 * an IllegalArgumentException from the dismissal, and starts no download.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class DeclineClickListener implements DialogInterface.OnClickListener {
    final TtsDownloadFlow flow;

    DeclineClickListener(TtsDownloadFlow parent) {
        flow = parent;
    }

    @Override
    public final void onClick(DialogInterface dlg, int arg1) {
        try {
            dlg.dismiss();
        } catch (IllegalArgumentException e) {
            // ignored
        }
        
        final FlowCompletionListener listener = flow.completionListener;
    }
}
