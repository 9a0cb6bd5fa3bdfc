package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.model.audio.AudioInfo;

final class ResultNotifyTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;
    final AudioInfo info;

    ResultNotifyTask(ClientManager2 owner, boolean flag, AudioInfo info) {
        this.owner = owner;
        this.flag = flag;
        this.info = info;
    }

    @Override
    public final void run() {
        // Delivers the flag and audio info through notifyEnd. Without a state listener, nothing
        // happens.
        if (owner.stateListener != null) {
            owner.stateListener.notifyEnd(flag, info);
        }
    }
}
