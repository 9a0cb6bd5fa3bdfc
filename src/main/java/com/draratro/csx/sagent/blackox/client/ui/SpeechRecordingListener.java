/*
 * Persists the recording option: each toggle sets the flag on the activity's
 * speechRecognizerSettings and then saves them, using the activity as context.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.CompoundButton;

final class SpeechRecordingListener implements CompoundButton.OnCheckedChangeListener {

    SpeechRecordingListener(final DebugSettingActivity debugWidgetSettingActivity) {
        this.activity = debugWidgetSettingActivity;
    }

    /**
     * 録音設定のタップ時のイベントハンドラ
     */
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        this.activity.speechRecognizerSettings.setSpeechRecording(isChecked);
        // save follows the setter so that the saved settings carry the new flag.
        this.activity.speechRecognizerSettings.save(this.activity);
    }

    private final DebugSettingActivity activity;

}
