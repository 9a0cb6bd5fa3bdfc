/*
 * Runnable that reads the view model's callback when it runs and, if one is set, calls onFinish
 * and then showProgress; a null callback does nothing.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class ViewModelFinisher implements Runnable {
    final SAgentClientViewModel viewModel;

    ViewModelFinisher(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        final ViewCallback viewCallback = viewModel.getCallback();
        if (viewCallback != null) {
            viewCallback.onFinish();
            viewCallback.showProgress();
        }
    }
}
