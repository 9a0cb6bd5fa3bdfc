/*
 * Records one started sound stream: the stream id returned by the pool, together with the sound's
 * ids and the parameters it was played with.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

/**
 * PlayingSound class
 * 
 */
public final class PlayingSound {
    private final SoundIds soundIds;
    private final int streamId;

    private SoundParams params;

    public PlayingSound(final SoundIds soundIds, final int streamId, final SoundParams params) {
        this.soundIds = soundIds;
        this.streamId = streamId;
        this.params = params;
    }

    @Override
    public final String toString() {
        // Produces the stream id followed by the SoundIds and SoundParams texts, all comma
        // separated.
        final StringBuilder builder = new StringBuilder();
        builder.append(streamId);
        builder.append(",");
        builder.append(soundIds.toString());
        builder.append(",");
        builder.append(params.toString());
        return builder.toString();
    }
}
