/*
 * Posted by requestFinalRead to run processNextChunk on the worker thread.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

final class ReadTask implements Runnable {
    final RecorderBase owner;

    ReadTask(RecorderBase owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.processNextChunk();
    }
}
