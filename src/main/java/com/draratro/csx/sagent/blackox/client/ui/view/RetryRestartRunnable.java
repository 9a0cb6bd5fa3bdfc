/*
 * Delayed task posted by CancelRetryListener that calls start on the view model reached through
 * the listener's layout.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

final class RetryRestartRunnable implements Runnable {

    final CancelRetryListener listener;

    RetryRestartRunnable(final CancelRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.layout.viewModel.start();
    }
}
