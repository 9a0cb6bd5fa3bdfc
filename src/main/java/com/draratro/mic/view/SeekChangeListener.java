/*
 * Forwards every progress change of the seek bar, from the user or from code, to the owner's
 * MicStateListener as a level; SAgentView maps the 0–40 range to 0–1.
 */
package com.draratro.mic.view;

import android.widget.SeekBar;

final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final SAgentView owner;

    SeekChangeListener(SAgentView owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String msg = String.valueOf(progress)+ ", " + String.valueOf(fromUser);
        SAgentView.logTrace();
        if (owner.callback != null) {
            owner.callback.onLevelChanged(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
