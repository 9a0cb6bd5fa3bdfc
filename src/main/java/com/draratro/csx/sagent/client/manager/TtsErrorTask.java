package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;

final class TtsErrorTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;
    final TtsErrorState error;

    TtsErrorTask(ClientManager2 owner, boolean flag, TtsErrorState error) {
        this.owner = owner;
        this.flag = flag;
        this.error = error;
    }

    @Override
    public final void run() {
        // Delivers the flag and error through notifyResult. Without a state listener, nothing happens.
        if (owner.stateListener != null) {
            owner.stateListener.notifyResult(flag, error);
        }
    }
}
