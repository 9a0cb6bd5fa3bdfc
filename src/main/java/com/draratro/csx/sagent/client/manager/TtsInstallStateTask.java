package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.ttsdata.state.TtsInstallState;

final class TtsInstallStateTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;
    final TtsInstallState state;

    TtsInstallStateTask(ClientManager2 owner, boolean flag, TtsInstallState state) {
        this.owner = owner;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final void run() {
        // Delivers the flag and install state through notifyEvent. Without a state listener, nothing happens.
        if (owner.stateListener != null) {
            owner.stateListener.notifyEvent(flag, state);
        }
    }
}
