/*
 * Posted to the main handler by MarkerListener once per start, when the first chunk has been read.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

final class NotifyTask implements Runnable {
    final RecorderBase owner;

    NotifyTask(RecorderBase owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.listener != null) {
            // No callback is made to the listener here.
            RecorderListener listener = this.owner.listener;
            RecorderBase source = this.owner;
        }
    }
}
