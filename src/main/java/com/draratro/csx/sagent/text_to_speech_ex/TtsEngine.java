package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Speech engines: Google for every language but Japanese, which uses the Toshiba engine.
 */
public enum TtsEngine {
    GOOGLE,
    TOSHIBA,
}
