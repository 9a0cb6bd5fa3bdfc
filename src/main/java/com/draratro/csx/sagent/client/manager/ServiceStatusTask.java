/*
 * Runnable that passes a service status to the owner's session callback through onServiceStatus2,
 * doing nothing when no callback is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.ServiceStatus;

final class ServiceStatusTask implements Runnable {
    final ClientManager2 owner;
    final ServiceStatus status;

    ServiceStatusTask(ClientManager2 owner, ServiceStatus status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.onServiceStatus2(status);
        }
    }
}
