/*
 * Runnable that fetches the view model's current callback at run time and asks it to refresh,
 * skipping when none is set.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class ViewRefreshTask implements Runnable {

    final SAgentClientViewModel viewModel;

    ViewRefreshTask(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {

        final ViewCallback callback = viewModel.getCallback();
        if (callback != null) {
            callback.refreshView();
        }
    }
}
