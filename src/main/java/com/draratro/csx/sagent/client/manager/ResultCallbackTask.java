/*
 * Runnable that passes a connection snapshot to the owner's service listener through
 * onConnectionChanged, doing nothing when that listener is null at run time.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.common.connection.ConnectionSnapshot;

final class ResultCallbackTask implements Runnable {
    final ClientManager2 owner;
    final ConnectionSnapshot result;

    ResultCallbackTask(ClientManager2 owner, ConnectionSnapshot result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (owner.serviceListener != null) {
            owner.serviceListener.onConnectionChanged(result);
        }
    }
}
