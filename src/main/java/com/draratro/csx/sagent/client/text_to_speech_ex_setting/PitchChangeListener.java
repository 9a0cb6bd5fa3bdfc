package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.widget.SeekBar;
import android.widget.TextView;

import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

/**
 * Sets the pitch of the selected voice from the bar moved by the user (0.76 + progress / 100), shows it and
 * saves the set.
 */
final class PitchChangeListener implements SeekBar.OnSeekBarChangeListener {
    final TextToSpeechExSettingActivity activity;
    final TextView current;
    final boolean onService;

    PitchChangeListener(TextToSpeechExSettingActivity activity, TextView current, boolean onService) {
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
        param.setPitch(0.76F + progress / 100.0F);
        current.setText(String.format("%4.2f", Float.valueOf(param.getPitch())));
        TextToSpeechExSettingActivity.saveSettings(activity, onService);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
