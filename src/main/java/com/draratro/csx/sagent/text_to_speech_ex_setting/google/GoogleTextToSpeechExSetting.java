/*
 * Pairs a name with a Google speak parameter object; toString returns the name, so the setting can
 * be shown as text directly.
 */
package com.draratro.csx.sagent.text_to_speech_ex_setting.google;

import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;

/**
 * A named Google voice setting with its speak parameters.
 */
public class GoogleTextToSpeechExSetting {

    String name;

    /**
     * Starts at rate and pitch 1.0, the engine's normal.
     */
    GoogleTextToSpeechExSpeakParam speakParam = new GoogleTextToSpeechExSpeakParam();

    /**
     * Leaves the name null.
     */
    GoogleTextToSpeechExSetting() {
    }

    GoogleTextToSpeechExSetting(final String name) {
        this.name = name;
    }

    public GoogleTextToSpeechExSpeakParam getSpeakParam() {
        return speakParam;
    }

    @Override
    public String toString() {
        // Null when the no-argument constructor built this setting.
        return name;
    }
}
