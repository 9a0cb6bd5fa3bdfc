package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Result of TextToSpeechEngine.initialize.
 */
public interface TextToSpeechInitListener {
    /**
     * The engine answered; success is false when it could not be set up.
     */
    void onInitialized(boolean success);

    /**
     * The engine could not be started at all.
     */
    void onInitFailed();

    /**
     * The engine was shut down by close().
     */
    void onShutdown();
}
