/*
 * Runnable that updates the shared context from the owner's context each time it runs, whether or
 * not a session callback is present.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.common.util.ContextUtil;

final class ClearErrorStateTask implements Runnable {
    final ClientManager2 owner;

    ClearErrorStateTask(ClientManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ContextUtil.update(owner.mContext);
        if (owner.sessionCallback != null) {
            // The listener is read but not notified.
            ClientListener listener = owner.sessionCallback;
        }
    }
}
