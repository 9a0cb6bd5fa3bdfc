package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Speech parameters shared by every engine. A rate and a pitch of 1.0 are the engine's normal.
 */
public abstract class TextToSpeechExSpeakParam {

    float speed = 1.0F;

    float pitch = 1.0F;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(final float speed) {
        this.speed = speed;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(final float pitch) {
        this.pitch = pitch;
    }
}
