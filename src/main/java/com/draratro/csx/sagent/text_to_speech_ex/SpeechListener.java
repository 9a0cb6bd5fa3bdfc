package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Told once when a spoken text has ended, failed or was stopped.
 */
public interface SpeechListener {
    void onSpeechFinished();
}
