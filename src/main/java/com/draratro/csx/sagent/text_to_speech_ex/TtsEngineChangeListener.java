package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Result of TextToSpeechEngine.setEngine, delivered on the main thread.
 */
public interface TtsEngineChangeListener {
    /**
     * The engine is ready; changed is false when it was already the current one.
     */
    void onEngineChanged(boolean changed);

    void onEngineChangeFailed();

    /**
     * The change was superseded by another one or by close().
     */
    void onEngineChangeCancelled();
}
