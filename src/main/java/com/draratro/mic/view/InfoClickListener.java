/*
 * Click handler that asks the owner's client callback, when one is set, to show its default view.
 */
package com.draratro.mic.view;

import android.view.View;

final class InfoClickListener implements View.OnClickListener {
    private final SAgentView owner;

    InfoClickListener(SAgentView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.showDefaultView();
        }
    }
}
