package com.draratro.csx.sagent.client.manager;

final class ShowStatusTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;

    ShowStatusTask(ClientManager2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Forwards the show status flag as the barge-in flag. Skipped when no audio state listener is set.
        if (owner.stateListener != null) {
            owner.stateListener.setBargeIn(flag);
        }
    }
}
