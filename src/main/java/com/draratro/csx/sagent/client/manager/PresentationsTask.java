/*
 * Runnable that updates ContextUtil with the owner's context, then gives the session callback a
 * presentation list and a visibility flag.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.common.util.ContextUtil;

import java.util.List;

final class PresentationsTask implements Runnable {
    final ClientManager2 owner;
    /**
     * Raw List, passed as is to showPresentations, which declares a list of Presentation.
     */
    final List presentations;
    final boolean visible;

    PresentationsTask(ClientManager2 owner, List presentaions, boolean visible) {
        this.owner = owner;
        this.presentations = presentaions;
        this.visible = visible;
    }

    @Override
    public final void run() {
        ContextUtil.update(owner.mContext);
        if (owner.sessionCallback != null) {
            owner.sessionCallback.showPresentations(presentations, visible);
        }
    }
}
