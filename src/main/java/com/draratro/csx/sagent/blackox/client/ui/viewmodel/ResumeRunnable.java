/*
 * Runnable that asks the owner's current ViewCallback to show its error; nothing happens when no
 * callback is set.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

final class ResumeRunnable
        implements Runnable {

    final SAgentClientViewModel owner;

    ResumeRunnable(SAgentClientViewModel enclosure) {
        owner = enclosure;
    }

    @Override
    public final void run() {
        ViewCallback callback = owner.getCallback();
        if (callback != null) {
            callback.showError();
        }
    }
}
