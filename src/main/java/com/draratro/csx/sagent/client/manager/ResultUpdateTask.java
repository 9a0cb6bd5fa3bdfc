/*
 * Runnable that forwards a flag and error state to the owner's audio state listener through
 * notifyUpdate, skipped when no listener is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;

final class ResultUpdateTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;
    final TtsErrorState info;

    ResultUpdateTask(ClientManager2 owner, boolean flag, TtsErrorState info) {
        this.owner = owner;
        this.flag = flag;
        this.info = info;
    }

    @Override
    public final void run() {
        if (owner.stateListener != null) {
            owner.stateListener.notifyUpdate(flag, info);
        }
    }
}
