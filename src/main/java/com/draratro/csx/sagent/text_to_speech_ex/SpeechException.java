package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Thrown by TextToSpeechEngine.speak while the engine is not ready yet; callers retry later.
 */
public class SpeechException extends RuntimeException {

    public SpeechException(final String message) {
        super(message);
    }
}
