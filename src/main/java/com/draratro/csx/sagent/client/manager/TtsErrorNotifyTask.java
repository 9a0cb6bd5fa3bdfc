package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.ttsdata.state.TtsErrorState;

final class TtsErrorNotifyTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;
    final TtsErrorState error;

    TtsErrorNotifyTask(ClientManager2 owner, boolean flag, TtsErrorState error) {
        this.owner = owner;
        this.flag = flag;
        this.error = error;
    }

    @Override
    public final void run() {
        // Delivers the flag and error through notifyStart. Without a state listener, nothing happens.
        if (owner.stateListener != null) {
            owner.stateListener.notifyStart(flag, error);
        }
    }
}
