package com.draratro.csx.sagent.client.manager;

final class ListeningStateTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;

    ListeningStateTask(ClientManager2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Forwards the listening state as the speaker flag. Skipped when no audio state listener is set.
        if (owner.stateListener != null) {
            owner.stateListener.setSpeakerOn(flag);
        }
    }
}
