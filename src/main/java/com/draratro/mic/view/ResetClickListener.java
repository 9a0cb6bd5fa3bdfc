/*
 * Click handler that forwards to the owner's MicStateListener onReset; in SAgentView that resets
 * the views and shows the icon.
 */
package com.draratro.mic.view;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    private final SAgentView owner;

    ResetClickListener(SAgentView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onReset();
        }
    }
}
