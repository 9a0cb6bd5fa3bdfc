/*
 * Runnable that reports a progress value to the owner's session callback through setProgress, if a
 * callback is set.
 */
package com.draratro.csx.sagent.client.manager;

final class ProgressTask implements Runnable {
    final ClientManager2 owner;
    final int index;

    ProgressTask(ClientManager2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.setProgress(index);
        }
    }
}
