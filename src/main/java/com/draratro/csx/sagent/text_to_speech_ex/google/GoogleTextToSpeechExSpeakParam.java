package com.draratro.csx.sagent.text_to_speech_ex.google;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;

/**
 * Speech parameters for the Google engine: rate and pitch only.
 */
public class GoogleTextToSpeechExSpeakParam extends TextToSpeechExSpeakParam {
}
