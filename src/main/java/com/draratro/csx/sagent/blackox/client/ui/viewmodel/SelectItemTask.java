/*
 * Runnable that, when run, fetches the view model's current callback and passes the stored index
 * to selectItem, doing nothing while none is set.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class SelectItemTask implements Runnable {

    final SAgentClientViewModel viewModel;
    final int                   index;

    SelectItemTask(SAgentClientViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void run() {

        final ViewCallback callback = viewModel.getCallback();
        if (callback != null) {
            callback.selectItem(index);
        }
    }
}
