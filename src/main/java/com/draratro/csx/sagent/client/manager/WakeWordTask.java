package com.draratro.csx.sagent.client.manager;

final class WakeWordTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;

    WakeWordTask(ClientManager2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Forwards the wake word flag as the echo cancel flag. Skipped when no audio state listener is set.
        if (owner.stateListener != null) {
            owner.stateListener.setEchoCancel(flag);
        }
    }
}
