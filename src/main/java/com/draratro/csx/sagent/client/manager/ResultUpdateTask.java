package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.model.audio.AudioInfo;

final class ResultUpdateTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;
    final AudioInfo info;

    ResultUpdateTask(ClientManager2 owner, boolean flag, AudioInfo info) {
        this.owner = owner;
        this.flag = flag;
        this.info = info;
    }

    @Override
    public final void run() {
        // Delivers the flag and audio info through notifyUpdate, to the listener set when this
        // runs.
        if (owner.stateListener != null) {
            owner.stateListener.notifyUpdate(flag, info);
        }
    }
}
