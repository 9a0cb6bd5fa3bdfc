/*
 * Runnable that hands an offline-mode flag to the owner's audio state listener when one is set at
 * run time.
 */
package com.draratro.csx.sagent.client.manager;

final class OfflineModeTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;

    OfflineModeTask(ClientManager2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (owner.stateListener != null) {
            owner.stateListener.setOfflineMode(flag);
        }
    }
}
