/*
 * Restores the selected voice's speed to 1.00 on a click, then updates the label, the bar and the
 * saved settings, so the shown and stored values agree.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

/**
 * Puts the speed of the selected voice back to 1.00, moves the bar and saves the set.
 */
final class SpeedResetListener implements View.OnClickListener {
    final TextToSpeechExSettingActivity activity;
    final boolean onService;
    final TextView current;
    final SeekBar bar;

    SpeedResetListener(TextToSpeechExSettingActivity activity, boolean onService, TextView current, SeekBar bar) {
        this.activity = activity;
        this.onService = onService;
        this.current = current;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        final ToshibaTextToSpeechExSpeakParam param = activity.settingSet.getSelectedSetting().getSpeakParam();
        param.setSpeed(1.0F);
        current.setText(String.format("%4.2f", Float.valueOf(param.getSpeed())));
        // Inverts speed = 0.6 + progress / 100: (1.0 - 0.6) * 100 is about 39.99998 in float,
        // which Math.round turns into 40 where a cast would give 39.
        bar.setProgress(Math.round((param.getSpeed() - 0.6F) * 100.0F));
        TextToSpeechExSettingActivity.saveSettings(activity, onService);
    }
}
