/*
 * Runnable that passes a client state to the session callback through the setClientState overload
 * taking a state, skipped when no callback is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.manager.state.ClientState;

final class PresentationStateTask implements Runnable {
    final ClientManager2 owner;
    final ClientState state;

    PresentationStateTask(ClientManager2 owner, ClientState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        if (owner.sessionCallback != null) {
            owner.sessionCallback.setClientState(state);
        }
    }
}
