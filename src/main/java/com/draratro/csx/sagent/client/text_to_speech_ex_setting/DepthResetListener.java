/*
 * Handles a click that resets the selected voice's depth. It sets the depth to 0, shows "+0" in
 * the label, moves the bar and saves with the onService flag given at construction.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

/**
 * Puts the depth of the selected voice back to 0, moves the bar and saves the set.
 */
final class DepthResetListener implements View.OnClickListener {
    final TextToSpeechExSettingActivity activity;
    final boolean onService;
    final TextView current;
    final SeekBar bar;

    DepthResetListener(TextToSpeechExSettingActivity activity, boolean onService, TextView current, SeekBar bar) {
        this.activity = activity;
        this.onService = onService;
        this.current = current;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        final ToshibaTextToSpeechExSpeakParam param = activity.settingSet.getSelectedSetting().getSpeakParam();
        param.setDepth(0);
        current.setText(String.format("%+d", Integer.valueOf(param.getDepth())));
        // Progress is depth + 4, the same shift as elsewhere, so depth 0 lands at 4. This
        // code-driven setProgress reaches DepthChangeListener with fromUser false, so that
        // listener does nothing.
        bar.setProgress(param.getDepth() + 4);
        TextToSpeechExSettingActivity.saveSettings(activity, onService);
    }
}
