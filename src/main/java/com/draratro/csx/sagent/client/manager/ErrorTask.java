/*
 * Runnable that reports an error code to the owner's session callback through onError2, doing
 * nothing when no callback is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class ErrorTask implements Runnable {
    final ClientManager2 owner;
    final SAgentErrorCode code;

    ErrorTask(ClientManager2 owner, SAgentErrorCode code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.onError2(code);
        }
    }
}
