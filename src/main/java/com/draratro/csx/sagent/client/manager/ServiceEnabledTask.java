/*
 * Runnable that hands its flag to the owner's audio state listener through setRecognitionOn, when
 * a listener is set.
 */
package com.draratro.csx.sagent.client.manager;

final class ServiceEnabledTask implements Runnable {
    final ClientManager2 owner;
    final boolean flag;

    ServiceEnabledTask(ClientManager2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (owner.stateListener != null) {
            owner.stateListener.setRecognitionOn(flag);
        }
    }
}
