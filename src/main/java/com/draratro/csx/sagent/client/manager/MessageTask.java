/*
 * Runnable that shows a message string on the owner's session callback, or does nothing if no
 * callback is set.
 */
package com.draratro.csx.sagent.client.manager;

final class MessageTask implements Runnable {
    final ClientManager2 owner;
    final String message;

    MessageTask(ClientManager2 owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.showMessage(message);
        }
    }
}
