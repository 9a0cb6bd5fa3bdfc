/*
 * Base recorder that splits its work between two threads. Recording work (start, reads, final
 * read) is posted to a worker thread's handler. Chunk delivery and stop handling are posted to
 * mainHandler, the handler of the thread that built the recorder. Chunks wait in pendingChunks
 * until the sink takes them through takePendingChunk. startRecording sets started,
 * requestFinalRead schedules one final read, and StopTask clears started and sets stopped.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import android.os.Handler;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.util.WorkerThread;
import com.ixnotec.dragon.toolkit.util.internal.Checker;

import java.util.LinkedList;
import java.util.List;

public abstract class RecorderBase<AudioChunkType extends AudioChunk> extends ChunkSourceBase<AudioChunkType> {
    final AudioType audioType;
    boolean started;
    boolean stopped;
    RecorderListener<AudioChunkType> listener;
    /**
     * First-in, first-out queue of chunks delivered but not yet taken by the sink:
     * DeliverChunkTask adds at the tail and takePendingChunk removes from the head.
     */
    final List<AudioChunkType> pendingChunks = new LinkedList<>();
    final Handler mainHandler;
    WorkerThread recorderThread = null;
    private boolean needsWorkerThread = true;
    private Handler workerHandler;
    private boolean stopScheduled;

    protected abstract boolean startInternal(AudioType type);

    protected abstract boolean supportsType(AudioType type);

    public RecorderBase(AudioType audioType) {
        Checker.checkArgNotNull("audioType", audioType);
        // supportsType is called here, before subclass fields are initialised, so implementations
        // may rely only on the argument.
        Checker.checkArg("audioType", "a type supported by this player", supportsType(audioType));
        this.audioType = audioType;
        this.mainHandler = new Handler();
        this.stopped = false;
    }

    @Override
    public final AudioType getAudioType() {
        return this.audioType;
    }

    @Override
    public final int getChunksAvailable() {
        return this.pendingChunks.size();
    }

    protected final void postStop(boolean completed) {
        this.mainHandler.post(new StopTask(this, completed));
    }

    @Override
    protected final AudioChunkType takePendingChunk() {
        return this.pendingChunks.isEmpty() ? null : this.pendingChunks.remove(0);
    }

    protected final void deliverChunk(AudioChunkType chunk) {
        StringBuilder stringBuilder = new StringBuilder("[LATCHK] handleNewAudio() audio:");
        stringBuilder.append(chunk);
        this.mainHandler.post(new DeliverChunkTask(this, chunk));
    }

    protected abstract void processNextChunk();

    public final void requestFinalRead() {
        // Ignored before a start and after the first call, so at most one ReadTask is posted per
        // recording.
        if (this.started && !this.stopScheduled) {
            this.stopScheduled = true;
            this.workerHandler.post(new ReadTask(this));
        }
    }

    protected final void finishRecording() {
        postStop(true);
    }

    @Override
    public final boolean isActive() {
        return !this.stopped;
    }

    public final void startRecording() {
        Checker.checkState(this, !this.started, "Already started");
        if (this.needsWorkerThread) {
            this.recorderThread = new WorkerThread("com.ixnotec.dragon.toolkit.audio.sources.RecorderSource");
            this.recorderThread.thread.start();
            this.workerHandler = this.recorderThread.handler;
        }
        this.listener = null;
        this.started = true;
        this.stopScheduled = false;
        this.stopped = false;
        this.workerHandler.post(new StartTask(this));
    }
}
