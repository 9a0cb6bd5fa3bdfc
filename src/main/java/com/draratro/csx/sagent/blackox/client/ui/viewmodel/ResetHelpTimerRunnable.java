/*
 * Handles help-timer expiry: it cancels and clears the presenter's timer so the next arming starts
 * fresh, then opens the help page.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class ResetHelpTimerRunnable
        implements Runnable {

    final ResetHelpTimerTask task;

    ResetHelpTimerRunnable(ResetHelpTimerTask enclosure) {
        task = enclosure;
    }

    @Override
    public final void run() {
        task.presenter.helpTimer.cancel();
        task.presenter.helpTimer = null;
        task.presenter.openHelpPage();
    }
}
