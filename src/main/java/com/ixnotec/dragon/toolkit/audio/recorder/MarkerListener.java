/*
 * Handles AudioRecord marker callbacks for an AudioRecordSource: each marker re-arms the next one,
 * reads and delivers a chunk, and pushes the poll task back by one interval.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import android.media.AudioRecord;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

final class MarkerListener implements AudioRecord.OnRecordPositionUpdateListener {
    final AudioRecordSource owner;
    final int markerPosition;
    final int pollInterval;
    /**
     * Set once the first chunk is delivered, so NotifyTask is posted only once per listener.
     */
    private boolean stopped;

    MarkerListener(AudioRecordSource owner, int markerPosition, int pollInterval) {
        this.owner = owner;
        this.markerPosition = markerPosition;
        this.pollInterval = pollInterval;
        this.stopped = false;
    }

    @Override
    public final void onMarkerReached(AudioRecord afRecorder) {
        if (!this.owner.stopped2) {
            // The pending poll is removed before reading, so the next poll comes a full interval
            // after this read.
            this.owner.handler.removeCallbacks(this.owner.pollTask);
            afRecorder.setNotificationMarkerPosition(this.markerPosition);
            AudioChunk chunk = this.owner.readChunk();
            if (chunk != null) {
                if (!this.stopped) {
                    this.stopped = true;
                    this.owner.mainHandler.post(new NotifyTask(this.owner));
                }
                this.owner.deliverChunk(chunk);
            }
            this.owner.handler.postDelayed(this.owner.pollTask, (long) this.pollInterval);
        }
    }

    @Override
    public final void onPeriodicNotification(AudioRecord recorder) {
    }
}
