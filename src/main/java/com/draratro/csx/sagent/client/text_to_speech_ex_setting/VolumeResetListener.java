/*
 * Resets the selected voice's volume to 75 on a click, then updates the label, the bar and the
 * saved settings, so the shown and stored values stay equal.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

/**
 * Puts the volume of the selected voice back to 75, moves the bar and saves the set.
 */
final class VolumeResetListener implements View.OnClickListener {
    final TextToSpeechExSettingActivity activity;
    final boolean onService;
    final TextView current;
    final SeekBar bar;

    VolumeResetListener(TextToSpeechExSettingActivity activity, boolean onService, TextView current, SeekBar bar) {
        this.activity = activity;
        this.onService = onService;
        this.current = current;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        final ToshibaTextToSpeechExSpeakParam param = activity.settingSet.getSelectedSetting().getSpeakParam();
        param.setVolume(75);
        current.setText(String.format("%d", Integer.valueOf(param.getVolume())));
        // Volume maps one to one onto bar progress, so 75 becomes progress 75; because code sets
        // it, the change reports fromUser false and the change listener skips its own save.
        bar.setProgress(param.getVolume());
        TextToSpeechExSettingActivity.saveSettings(activity, onService);
    }
}
