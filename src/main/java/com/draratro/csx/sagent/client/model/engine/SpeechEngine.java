package com.draratro.csx.sagent.client.model.engine;

/**
 * A speech recognizer engine.
 */
public enum SpeechEngine {
    GOOGLE,
    NUANCE
}
