/*
 * Runnable that delivers a client app configuration, fixed at construction, to the owner's session
 * callback, or drops it if no callback is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.ClientAppConfig;

final class ClientConfigTask implements Runnable {
    final ClientManager2 owner;
    final ClientAppConfig config;

    ClientConfigTask(ClientManager2 owner, ClientAppConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.setAppConfig(config);
        }
    }
}
