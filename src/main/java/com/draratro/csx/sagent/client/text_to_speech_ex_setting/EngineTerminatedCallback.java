/*
 * Calls releaseManager for the activity on each of the three outcomes of an engine change:
 * changed, failed or cancelled.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import com.draratro.csx.sagent.text_to_speech_ex.TtsEngineChangeListener;

/**
 * Drops the screen's engine once it has been switched back, whatever the outcome.
 */
final class EngineTerminatedCallback implements TtsEngineChangeListener {
    final TextToSpeechExSettingActivity activity;

    EngineTerminatedCallback(TextToSpeechExSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEngineChanged(boolean changed) {
        TextToSpeechExSettingActivity.releaseManager(activity);
    }

    @Override
    public void onEngineChangeFailed() {
        TextToSpeechExSettingActivity.releaseManager(activity);
    }

    @Override
    public void onEngineChangeCancelled() {
        TextToSpeechExSettingActivity.releaseManager(activity);
    }
}
