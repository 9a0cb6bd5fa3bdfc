/*
 * Delayed task posted by CancelListener that calls start on the view model it reaches through the
 * listener's layout.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

final class CancelRestartRunnable implements Runnable {

    final CancelListener listener;

    CancelRestartRunnable(final CancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.layout.viewModel.start();
    }
}
