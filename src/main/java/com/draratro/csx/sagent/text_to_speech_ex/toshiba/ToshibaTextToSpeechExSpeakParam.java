package com.draratro.csx.sagent.text_to_speech_ex.toshiba;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;

/**
 * Speech parameters for the Toshiba engine: a voice, a depth of -4..+4 and a volume of 0..100 on
 * top of rate (0.60..1.63) and pitch (0.76..1.32).
 */
public class ToshibaTextToSpeechExSpeakParam extends TextToSpeechExSpeakParam {

    String voiceId;

    int depth;

    int volume = 75;

    public ToshibaTextToSpeechExSpeakParam() {
    }

    public ToshibaTextToSpeechExSpeakParam(final String voiceId, final float pitch, final float speed,
            final int depth, final int volume) {
        this.voiceId = voiceId;
        setPitch(pitch);
        setSpeed(speed);
        this.depth = depth;
        this.volume = volume;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(final int depth) {
        this.depth = depth;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(final int volume) {
        this.volume = volume;
    }
}
