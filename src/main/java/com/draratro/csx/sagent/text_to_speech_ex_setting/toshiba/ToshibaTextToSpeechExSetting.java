/*
 * Pairs a display name with a ToshibaTextToSpeechExSpeakParam built from the voice id, pitch,
 * speed, depth and volume, and toString returns only that name.
 */
package com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba;

import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

/**
 * A named Toshiba voice with its speak parameters.
 */
public class ToshibaTextToSpeechExSetting {

    String name;

    ToshibaTextToSpeechExSpeakParam speakParam;

    /**
     * The no-argument constructor leaves both fields null, so getSpeakParam and toString then
     * return null.
     */
    ToshibaTextToSpeechExSetting() {
    }

    ToshibaTextToSpeechExSetting(final String name, final String voiceId, final float pitch, final float speed,
            final int depth, final int volume) {
        this.name = name;
        this.speakParam = new ToshibaTextToSpeechExSpeakParam(voiceId, pitch, speed, depth, volume);
    }

    public ToshibaTextToSpeechExSpeakParam getSpeakParam() {
        return speakParam;
    }

    /**
     * The name shown in the voice list.
     */
    @Override
    public String toString() {
        return name;
    }
}
