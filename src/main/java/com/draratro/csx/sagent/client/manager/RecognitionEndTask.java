/*
 * Runnable that signals onRecognitionEnd to the owner's session callback, skipped when no callback
 * is set.
 */
package com.draratro.csx.sagent.client.manager;

final class RecognitionEndTask implements Runnable {
    final ClientManager2 owner;

    RecognitionEndTask(ClientManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.onRecognitionEnd();
        }
    }
}
