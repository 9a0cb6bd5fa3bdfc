package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.CompoundButton;

/**
 * Check listener whose handler keeps no state and changes no setting.
 */
final class LoggingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    LoggingCheckedListener(final DebugSettingActivity debugWidgetSettingActivity) {
        this.activity = debugWidgetSettingActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Reads the logger and boxes the value only; no setting is changed.
        Boolean.valueOf(isChecked);
    }

    private final DebugSettingActivity activity;

}
