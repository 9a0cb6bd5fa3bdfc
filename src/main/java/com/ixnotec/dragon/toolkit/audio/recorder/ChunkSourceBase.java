/*
 * Serves queued chunks to a single connected sink: queries from any other consumer get 0 or null.
 * notifyChunksAvailable tells the current sink, if there is one, that it can pull more.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioSink;
import com.ixnotec.dragon.toolkit.audio.AudioSource;
import com.ixnotec.dragon.toolkit.util.Logger;

public abstract class ChunkSourceBase<ChunkType extends AudioChunk> extends AudioSource<ChunkType> {
    AudioSink<ChunkType> sink;

    protected abstract ChunkType takePendingChunk();

    @Override
    public final int getChunksAvailableForSink(AudioSink<ChunkType> consumer) {
        if (consumer == this.sink) {
            return getChunksAvailable();
        }
        return 0;
    }

    @Override
    public final ChunkType getAudioChunkForSink(AudioSink<ChunkType> consumer) {
        if (consumer == this.sink) {
            return takePendingChunk();
        }
        return null;
    }

    /**
     * A new connection replaces the previous sink without notice.
     */
    @Override
    protected final void audioSinkConnected(AudioSink<ChunkType> consumer) {
        this.sink = consumer;
    }

    @Override
    protected final void audioSinkDisconnected(AudioSink<ChunkType> consumer) {
        // Disconnecting a sink other than the current one only logs a warning and keeps the
        // current sink.
        if (consumer == this.sink) {
            this.sink = null;
        } else {
            Logger.warn(this, "Wrong sink disconnected");
        }
    }

    protected final void notifyChunksAvailable() {
        if (this.sink != null) {
            this.sink.chunksAvailable(this);
        }
    }
}
