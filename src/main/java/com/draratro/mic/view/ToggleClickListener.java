/*
 * Click handler that flips the owner's recognizing flag, calling onStart when it becomes true and
 * onStop when it becomes false; with no callback set, the flag stays unchanged.
 */
package com.draratro.mic.view;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    private final SAgentView owner;

    ToggleClickListener(SAgentView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.recognizing = !owner.recognizing;
            if (owner.recognizing) {
                owner.callback.onStart();
            } else {
                owner.callback.onStop();
            }
        }
    }
}
