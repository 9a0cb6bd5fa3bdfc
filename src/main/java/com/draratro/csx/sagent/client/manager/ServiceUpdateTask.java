/*
 * Runnable that passes a client update to the owner's session callback through onUpdate, doing
 * nothing when no callback is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.SAgentClientUpdate;

final class ServiceUpdateTask implements Runnable {
    final ClientManager2 owner;
    final SAgentClientUpdate update;

    ServiceUpdateTask(ClientManager2 owner, SAgentClientUpdate update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.onUpdate(update);
        }
    }
}
