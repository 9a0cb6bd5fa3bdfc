/*
 * Runnable that makes the layout's frontView visible; the field is read when the task runs, not
 * when it is created.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;

final class ShowFrontViewRunnable implements Runnable {

    final SAgentClientLayout sAgentClientLayout;

    ShowFrontViewRunnable(final SAgentClientLayout sAgentClientLayout) {
        this.sAgentClientLayout = sAgentClientLayout;
    }

    @Override
    public void run() {
        this.sAgentClientLayout.frontView.setVisibility(View.VISIBLE);
    }
}
