package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.widget.SeekBar;
import android.widget.TextView;

import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

/**
 * Sets the volume of the selected voice from the bar moved by the user (progress), shows it and
 * saves the set.
 */
final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final TextToSpeechExSettingActivity activity;
    final TextView current;
    final boolean onService;

    VolumeChangeListener(TextToSpeechExSettingActivity activity, TextView current, boolean onService) {
        this.activity = activity;
        this.current = current;
        this.onService = onService;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Bars moved by the code already show the stored value.
        if (!fromUser) {
            return;
        }
        final ToshibaTextToSpeechExSpeakParam param = activity.settingSet.getSelectedSetting().getSpeakParam();
        param.setVolume(progress);
        current.setText(String.format("%d", Integer.valueOf(param.getVolume())));
        TextToSpeechExSettingActivity.saveSettings(activity, onService);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
