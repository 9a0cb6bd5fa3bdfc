/*
 * Runnable that passes a service notice to the owner's session callback through onNotice, doing
 * nothing when no callback is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.ServiceNotice;

final class ServiceNoticeTask implements Runnable {
    final ClientManager2 owner;
    final ServiceNotice notice;

    ServiceNoticeTask(ClientManager2 owner, ServiceNotice notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.onNotice(notice);
        }
    }
}
