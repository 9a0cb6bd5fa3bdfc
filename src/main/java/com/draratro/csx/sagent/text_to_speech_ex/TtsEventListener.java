package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Init listener that also hears when speech starts and ends, and when the engine's enabled state
 * changes after it was first known.
 */
public interface TtsEventListener extends TextToSpeechInitListener {
    void onTtsStart();

    void onTtsEnd();

    void onTtsEnabledChanged(boolean enabled);

    @Override
    default void onInitialized(final boolean success) {
    }

    @Override
    default void onInitFailed() {
    }

    @Override
    default void onShutdown() {
    }
}
