/*
 * Receives the result of an engine change. On success it builds the screen through setupViews and
 * passes reloadFromService along. On failure it finishes the activity.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import com.draratro.csx.sagent.text_to_speech_ex.TtsEngineChangeListener;

/**
 * Binds the views once the Toshiba engine is ready; closes the screen when it cannot start.
 */
final class EngineInitializedCallback implements TtsEngineChangeListener {
    final TextToSpeechExSettingActivity activity;
    final boolean reloadFromService;

    EngineInitializedCallback(TextToSpeechExSettingActivity activity, boolean reloadFromService) {
        this.activity = activity;
        this.reloadFromService = reloadFromService;
    }

    @Override
    public void onEngineChanged(boolean changed) {
        TextToSpeechExSettingActivity.setupViews(activity, reloadFromService);
    }

    @Override
    public void onEngineChangeFailed() {
        activity.finish();
    }

    /**
     * A cancelled change leaves the screen as it is.
     */
    @Override
    public void onEngineChangeCancelled() {
    }
}
