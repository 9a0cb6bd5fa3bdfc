/*
 * Drives background-music volume from a seek bar. Every progress change, whether from the user or
 * from code, is applied to the activity and shown in its label.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    SeekBarListener(final DebugSettingActivity debugWidgetSettingActivity) {
        this.activity = debugWidgetSettingActivity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Divides by the float 100.f, so progress 50 gives 0.5 and 100 gives 1.0; integer division
        // would give 0.
        this.activity.setBgmVolume(progress / 100.f);
        this.activity.bgmVolumeTextView.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }

    private final DebugSettingActivity activity;

}
