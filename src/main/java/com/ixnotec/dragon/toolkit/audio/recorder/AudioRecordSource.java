/*
 * Captures 16-bit PCM from the platform AudioRecord on the recorder's worker thread, in chunks of
 * 20 ms. startInternal sizes the buffers from the sample rate, opens the recorder and starts
 * reading by calling the MarkerListener once by hand. After that, the marker callback and
 * ReadPollTask both call readChunk and keep rescheduling the poll. processNextChunk does one final
 * read and releases the recorder, and stopped2 then turns every later callback into a no-op.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.SystemClock;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioEncoding;
import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.util.Logger;
import com.ixnotec.dragon.toolkit.util.internal.Checker;

public abstract class AudioRecordSource<AudioChunkType extends AudioChunk> extends RecorderBase<AudioChunkType> {
    protected int channelConfig = 16; // Mono, see AudioFormat#CHANNEL_IN_MONO
    protected int channelCount = 1;
    private int audioSource = 6; // Voice recognition audio source
    private final int bufferLengthInMs = 400;
    private int readChunkSize;
    AudioRecord audioRecord;
    Handler handler;
    Runnable pollTask;
    private int samplesRead;
    private final int chunkLengthInMs = 20;
    private long startTimeMs;
    /**
     * Set by releaseRecorder and cleared by startInternal; readChunk, processNextChunk, the marker
     * listener and the poll task all do nothing while it is true.
     */
    boolean stopped2;
    private AudioType audioType;

    protected AudioRecordSource(AudioType type) {
        super(type);
        Checker.checkArg("bufferLengthInMs", "stricly greater than 0", true);
    }

    private void releaseRecorder() {
        this.stopped2 = true;
        if (this.audioRecord != null) {
            if (this.audioRecord.getState() == 1) {
                this.audioRecord.stop();
            }
            this.audioRecord.release();
        }
    }

    final AudioChunkType readChunk() {
        AudioChunkType chunk = null;
        if (!this.stopped2) {
            // Reads repeat until a whole chunk of readChunkSize samples is filled; a negative
            // result is an AudioRecord error code and ends the loop with whatever was read so far.
            int leftToRead = this.readChunkSize;
            short[] data = new short[this.readChunkSize];
            int inbuf = 0;
            do {
                int read = this.audioRecord.read(data, inbuf, leftToRead);
                if (read < 0) {
                    break;
                }
                inbuf += read;
                leftToRead -= read;
            } while (leftToRead > 0);
            // Reading nothing at all counts as a recorder failure, so the recorder is released and
            // a stop reporting failure is posted to the main handler.
            if (inbuf <= 0) {
                Logger.error(this, "readBuffer() _recorder.read() didn't read any audio!!!");
                releaseRecorder();
                postStop(false);
            } else {
                short[] trimmed;
                if (inbuf < this.readChunkSize) {
                    int srcLen;
                    Logger.warn(this, "readBuffer() _recorder.read() didn't read expected len!!! " + inbuf);
                    int len = 0 + inbuf;
                    if (len > data.length) {
                        srcLen = data.length + 0;
                    } else {
                        srcLen = inbuf;
                    }
                    trimmed = new short[srcLen];
                    System.arraycopy(data, 0, trimmed, 0, srcLen);
                } else {
                    trimmed = data;
                }
                // On the first chunk the start time is moved back by the chunk's own duration so
                // that it marks the first sample; each chunk's timestamp is that start plus the
                // duration of all samples read before it.
                if (this.samplesRead == 0) {
                    this.startTimeMs = SystemClock.uptimeMillis() - this.audioType.getDuration(inbuf);
                }
                chunk = createChunk(this.audioType, trimmed, this.startTimeMs + this.audioType.getDuration(this.samplesRead));
                this.samplesRead += inbuf;
            }
        }
        return chunk;
    }

    protected abstract AudioChunkType createChunk(AudioType type, short[] audioData, long timestamp);

    @Override
    protected final boolean startInternal(AudioType type) {
        int bufferLen;
        AudioEncoding losslessCodec = type.encoding;
        AudioEncoding pcm16Support = AudioEncoding.PCM_16;
        this.stopped2 = false;
        this.audioType = type;
        this.samplesRead = 0;
        // Rates other than the five listed fall back to 16000 Hz.
        int sampleRate = 16000;
        if (this.audioType.frequency == 8000) {
            sampleRate = 8000;
        } else if (this.audioType.frequency == 11025) {
            sampleRate = 11025;
        } else if (this.audioType.frequency == 22050) {
            sampleRate = 22050;
        } else if (this.audioType.frequency == 44100) {
            sampleRate = 44100;
        } else if (this.audioType.frequency == 48000) {
            sampleRate = 48000;
        }
        // At 16000 Hz mono, readBufferSize = 400*2*16000/1000 = 12800 bytes (400 ms of 2-byte
        // samples) and readChunkSize = 20*16000/1000 = 320 samples.
        int readBufferSize = (((this.bufferLengthInMs * 2) * sampleRate) * this.channelCount) / 1000;
        this.readChunkSize = (this.chunkLengthInMs * sampleRate) * this.channelCount / 1000;
        // 2 is AudioFormat.ENCODING_PCM_16BIT; on an error result (-2 or -1), or when the minimum
        // is no larger than readBufferSize, the 400 ms size is used instead.
        bufferLen = AudioRecord.getMinBufferSize(sampleRate, this.channelConfig, 2);
        if (bufferLen == -2 || bufferLen == -1 || bufferLen <= readBufferSize) {
            bufferLen = readBufferSize;
        }
        this.audioRecord = new AudioRecord(this.audioSource, sampleRate, this.channelConfig, 2, bufferLen);
        if (this.audioRecord.getState() != 1) {
            Logger.error(this, "startRecordingInternal() instantiate AudioRecord failed!!!");
            releaseRecorder();
            return false;
        }

        int markerPosition = this.readChunkSize / 2;
        int pollInterval = this.chunkLengthInMs / 2;
        this.handler = new Handler();
        this.pollTask = new ReadPollTask(this, markerPosition, pollInterval);
        MarkerListener listener = new MarkerListener(this, markerPosition, pollInterval);
        this.audioRecord.setRecordPositionUpdateListener(listener);
        this.audioRecord.startRecording();
        // Calling the marker callback directly does the first read, sets the first marker and
        // schedules the first poll.
        listener.onMarkerReached(this.audioRecord);
        return true;
    }

    @Override
    protected final boolean supportsType(AudioType type) {
        return type.encoding == AudioEncoding.PCM_16;
    }

    @Override
    protected final void processNextChunk() {
        // This is the final read run by ReadTask: the pending poll is cancelled and one more chunk
        // is delivered. Releasing the recorder then sets stopped2, and a completed stop is posted.
        if (!this.stopped2) {
            this.handler.removeCallbacks(this.pollTask);
            AudioChunkType chunk = readChunk();
            if (chunk != null) {
                deliverChunk(chunk);
            }
            releaseRecorder();
            finishRecording();
        }
    }
}
