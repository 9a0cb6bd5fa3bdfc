/*
 * Runnable that hands a TTS-ready flag to the owner's audio state listener when one is set at run
 * time.
 */
package com.draratro.csx.sagent.client.manager;

final class TtsReadyTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;

    TtsReadyTask(ClientManager2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (owner.stateListener != null) {
            owner.stateListener.setTtsReady(flag);
        }
    }
}
