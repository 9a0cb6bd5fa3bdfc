/*
 * Handles selections in the voice spinner. The chosen position becomes the selected entry of the
 * activity's settingSet. That entry's pitch, speed, depth and volume then go into the four labels
 * and seek bars, and saveSettings runs with the onService flag. Because these setProgress calls
 * come from code, the change listeners receive fromUser false and do not write back.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draratro.csx.sagent.client.spinner.MultilineSpinnerAdapter;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

/**
 * Selects the voice chosen in the spinner, shows its parameters on the four bars and saves the
 * set.
 */
final class AgentSelectionListener implements AdapterView.OnItemSelectedListener {
    final TextToSpeechExSettingActivity activity;
    final MultilineSpinnerAdapter adapter;
    final boolean onService;
    final TextView pitchCurrent;
    final SeekBar pitchBar;
    final TextView speedCurrent;
    final SeekBar speedBar;
    final TextView depthCurrent;
    final SeekBar depthBar;
    final TextView volumeCurrent;
    final SeekBar volumeBar;

    AgentSelectionListener(TextToSpeechExSettingActivity activity, MultilineSpinnerAdapter adapter,
            boolean onService, TextView pitchCurrent, SeekBar pitchBar, TextView speedCurrent, SeekBar speedBar,
            TextView depthCurrent, SeekBar depthBar, TextView volumeCurrent, SeekBar volumeBar) {
        this.activity = activity;
        this.adapter = adapter;
        this.onService = onService;
        this.pitchCurrent = pitchCurrent;
        this.pitchBar = pitchBar;
        this.speedCurrent = speedCurrent;
        this.speedBar = speedBar;
        this.depthCurrent = depthCurrent;
        this.depthBar = depthBar;
        this.volumeCurrent = volumeCurrent;
        this.volumeBar = volumeBar;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This must run first, so that getSelectedSetting returns the newly chosen entry.
        activity.settingSet.selectIndex(position);
        final ToshibaTextToSpeechExSpeakParam param = activity.settingSet.getSelectedSetting().getSpeakParam();
        // Same mappings as setupViews.
        pitchCurrent.setText(String.format("%4.2f", Float.valueOf(param.getPitch())));
        // Pitch 1.00 gives (1.00 - 0.76) * 100 = 24. The int cast drops any fraction instead of
        // rounding.
        pitchBar.setProgress((int) ((param.getPitch() - 0.76F) * 100.0F));
        speedCurrent.setText(String.format("%4.2f", Float.valueOf(param.getSpeed())));
        // Speed 1.00 gives round((1.00 - 0.6) * 100) = 40. Here the value is rounded to the
        // nearest step.
        speedBar.setProgress(Math.round((param.getSpeed() - 0.6F) * 100.0F));
        // %+d always shows a sign, for example +2, -3 or +0.
        depthCurrent.setText(String.format("%+d", Integer.valueOf(param.getDepth())));
        // The bar is depth shifted by 4, so depth -4 is progress 0 and depth 0 is progress 4.
        depthBar.setProgress(param.getDepth() + 4);
        volumeCurrent.setText(String.format("%d", Integer.valueOf(param.getVolume())));
        // Volume maps to the bar one to one.
        volumeBar.setProgress(param.getVolume());
        TextToSpeechExSettingActivity.saveSettings(activity, onService);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
