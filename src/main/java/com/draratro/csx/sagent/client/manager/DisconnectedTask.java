/*
 * Runnable that signals onDisconnected to the owner's session callback, skipped when no callback
 * is set at run time.
 */
package com.draratro.csx.sagent.client.manager;

final class DisconnectedTask implements Runnable {
    final ClientManager2 owner;

    DisconnectedTask(ClientManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.onDisconnected();
        }
    }
}
