/*
 * Runnable that passes a connection snapshot to the owner's service listener with no null check,
 * so that listener must be set before it runs.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;

final class ResultTask implements Runnable {
    final ClientManager2 owner;
    final ConnectionSnapshot result;

    ResultTask(ClientManager2 owner, ConnectionSnapshot result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        owner.serviceListener.onConnectionChanged(result);
    }
}
