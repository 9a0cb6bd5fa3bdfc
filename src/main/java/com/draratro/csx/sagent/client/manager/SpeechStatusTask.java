package com.draratro.csx.sagent.client.manager;

final class SpeechStatusTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;
    final int index;

    SpeechStatusTask(ClientManager2 owner, boolean flag, int index) {
        this.owner = owner;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void run() {
        // Forwards the flag and index. Skipped when no audio state listener is set.
        if (owner.stateListener != null) {
            owner.stateListener.setSpeechStatus(flag, index);
        }
    }
}
