/*
 * Runnable that signals onWakeUp to the owner's session callback, if one is set when it runs.
 */
package com.draratro.csx.sagent.client.manager;

final class WakeUpTask implements Runnable {
    final ClientManager2 owner;

    WakeUpTask(ClientManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.onWakeUp();
        }
    }
}
