/*
 * Runnable that asks the owner's session callback, if set, to refresh its view, taking a time
 * value at construction.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.CurrentTime;

final class CurrentTimeTask implements Runnable {
    final ClientManager2 owner;
    final CurrentTime time;

    CurrentTimeTask(ClientManager2 owner, CurrentTime time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.refreshView();
        }
    }
}
