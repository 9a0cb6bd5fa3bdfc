/*
 * Runnable that dismisses the dialog of the callback captured at construction rather than the view
 * model's current one; null means no-op.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class ViewDismissTask implements Runnable {

    final SAgentClientViewModel viewModel;
    final ViewCallback          callback;

    ViewDismissTask(SAgentClientViewModel viewModel, ViewCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final void run() {

        if (callback != null) {
            callback.dismissDialog();
        }
    }
}
