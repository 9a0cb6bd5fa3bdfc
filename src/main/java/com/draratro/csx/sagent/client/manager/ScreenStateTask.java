/*
 * Runnable that passes a density holder to the owner's session callback through setDensity,
 * skipped when no callback is set at run time.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.common.display.DensityHolder;

final class ScreenStateTask implements Runnable {
    final ClientManager2 owner;
    final DensityHolder state;

    ScreenStateTask(ClientManager2 owner, DensityHolder state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.setDensity(state);
        }
    }
}
