package com.draratro.csx.sagent.text_to_speech_ex_setting;

/**
 * Key under which the client setting store keeps the speech settings as JSON.
 */
public final class TextToSpeechExSettingPreference {

    private TextToSpeechExSettingPreference() {
    }
}
