/*
 * Runnable that signals onConnected to the owner's session callback, if one is set when it runs.
 */
package com.draratro.csx.sagent.client.manager;

final class ConnectedTask implements Runnable {
    final ClientManager2 owner;

    ConnectedTask(ClientManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.onConnected();
        }
    }
}
