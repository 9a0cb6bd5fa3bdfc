/*
 * Click handler that re-sends the owner's current lookFront flag to its MicStateListener; in
 * SAgentView that enables the mic and shows the pressed face.
 */
package com.draratro.mic.view;

import android.view.View;

final class LookClickListener implements View.OnClickListener {
    private final SAgentView owner;

    LookClickListener(SAgentView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onMuteChanged(owner.lookFront);
        }
    }
}
