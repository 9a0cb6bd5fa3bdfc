/*
 * Polls on the worker handler alongside the marker callback: while the source is not stopped, it
 * re-arms the marker, reads and delivers one chunk, and reposts itself after the poll interval.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

final class ReadPollTask implements Runnable {
    final AudioRecordSource owner;
    final int markerPosition;
    final int pollInterval;

    ReadPollTask(AudioRecordSource owner, int markerPosition, int pollInterval) {
        this.owner = owner;
        this.markerPosition = markerPosition;
        this.pollInterval = pollInterval;
    }

    @Override
    public final void run() {
        if (!this.owner.stopped2) {
            this.owner.audioRecord.setNotificationMarkerPosition(this.markerPosition);
            AudioChunk chunk = this.owner.readChunk();
            if (chunk != null) {
                this.owner.deliverChunk(chunk);
            }
            // Reposting happens only inside the stopped2 check, so releasing the recorder ends the
            // poll chain.
            this.owner.handler.postDelayed(this, (long) this.pollInterval);
        }
    }
}
