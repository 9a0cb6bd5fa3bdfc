/*
 * Runnable that updates ContextUtil with the owner's context on every run, then asks the session
 * callback, if set, to hide its screen.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.common.util.ContextUtil;

final class HideDialogTask implements Runnable {
    final ClientManager2 owner;

    HideDialogTask(ClientManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ContextUtil.update(owner.mContext);
        if (owner.sessionCallback != null) {
            owner.sessionCallback.hideScreen();
        }
    }
}
