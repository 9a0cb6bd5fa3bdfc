/*
 * TimerTask scheduled by ClientPresenter's help timer. When it fires, it only posts a
 * ResetHelpTimerRunnable to the presenter's taskHandler, and that runnable does the actual work.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import java.util.TimerTask;

final class ResetHelpTimerTask
        extends TimerTask {

    final ClientPresenter presenter;

    ResetHelpTimerTask(ClientPresenter p) {
        presenter = p;
    }

    @Override
    public final void run() {
        ResetHelpTimerRunnable runnable = new ResetHelpTimerRunnable(this);
        presenter.taskHandler.post(runnable);
    }
}
