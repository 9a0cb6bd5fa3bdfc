/*
 * Runnable that starts the layout's view model when it runs.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;

final class StartRunnable implements Runnable {

    final SAgentClientLayout sAgentClientLayout;

    StartRunnable(final SAgentClientLayout sAgentClientLayout) {
        this.sAgentClientLayout = sAgentClientLayout;
    }

    @Override
    public void run() {
        final SAgentClientViewModel aModel = this.sAgentClientLayout.viewModel;
        // The view model is read at run time and may still be null; in that case nothing is
        // started.
        if (aModel != null) {
            aModel.start();
        }
    }
}
