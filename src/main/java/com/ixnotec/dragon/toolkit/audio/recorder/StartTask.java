/*
 * Runs startInternal on the worker thread and, if it fails, posts a stop marked unsuccessful.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

final class StartTask implements Runnable {
    final RecorderBase owner;

    StartTask(RecorderBase owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean success = this.owner.startInternal(this.owner.audioType);
        if (!success) {
            this.owner.postStop(success);
        }
    }
}
