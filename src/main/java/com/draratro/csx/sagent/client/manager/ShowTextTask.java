/*
 * Runnable that passes a key and text pair to the session callback's showText, where the key fills
 * the type argument.
 */
package com.draratro.csx.sagent.client.manager;

final class ShowTextTask implements Runnable {
    final ClientManager2 owner;
    final String key;
    final String text;

    ShowTextTask(ClientManager2 owner, String key, String text) {
        this.owner = owner;
        this.key = key;
        this.text = text;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.showText(key, text);
        }
    }
}
