/*
 * Runs on the main handler to end a recording. It always clears started. Only on the first run
 * does it set stopped, notify the sink so the sink can see the source is inactive, and stop and
 * drop the worker thread.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

final class StopTask implements Runnable {
    final boolean success;
    final RecorderBase owner;

    StopTask(RecorderBase owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public final void run() {
        if (this.owner.started) {
            this.owner.started = false;
        }
        if (!this.owner.stopped) {
            this.owner.stopped = true;
            this.owner.notifyChunksAvailable();
            if (this.owner.recorderThread != null) {
                this.owner.recorderThread.stop();
                this.owner.recorderThread = null;
            }
        }
        if (this.owner.listener != null) {
            // No callback is made to the listener here.
            if (this.success) {
                RecorderListener listener = this.owner.listener;
                RecorderBase source = this.owner;
            } else {
                RecorderListener listener = this.owner.listener;
                RecorderBase source = this.owner;
            }
            // The listener is dropped after one stop, so a later StopTask finds none.
            this.owner.listener = null;
        }
    }
}
