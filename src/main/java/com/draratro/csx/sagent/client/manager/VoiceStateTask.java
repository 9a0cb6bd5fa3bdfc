package com.draratro.csx.sagent.client.manager;

final class VoiceStateTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;

    VoiceStateTask(ClientManager2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Forwards the voice state as the voice wake flag. Skipped when no audio state listener is set.
        if (owner.stateListener != null) {
            owner.stateListener.setVoiceWake(flag);
        }
    }
}
