/*
 * Runs on the recorder's main handler and appends one chunk to the tail of the pending queue
 * before telling the connected sink, so the chunk is there when the sink asks.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

final class DeliverChunkTask implements Runnable {
    final AudioChunk chunk;
    final RecorderBase owner;

    DeliverChunkTask(RecorderBase owner, AudioChunk chunk) {
        this.owner = owner;
        this.chunk = chunk;
    }

    @Override
    public final void run() {
        this.owner.pendingChunks.add(this.chunk);
        this.owner.notifyChunksAvailable();
    }
}
