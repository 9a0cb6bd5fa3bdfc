/*
 * Playback parameters for a pool sound, defaulting to normal rate, full volume on both channels
 * and a loop count of 0, which SoundPool plays once.
 */
package com.draratro.csx.sagent.blackox.client.ui.sound;

/**
 * SoundParams class
 * 
 */
public final class SoundParams {
    float rate = 1.0f;
    float leftVolume = 1.0f;
    float rightVolume = 1.0f;
    int loop = 0;

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(rate);
        builder.append(",");
        builder.append(leftVolume);
        builder.append(",");
        builder.append(rightVolume);
        builder.append(",");
        builder.append(loop);
        return builder.toString();
    }
}
