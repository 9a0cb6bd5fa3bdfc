/*
 * Check-change listener that accepts every toggle and acts on none of them, so the box's state is
 * not stored anywhere.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.CompoundButton;

final class EmptyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    EmptyCheckedListener(final DebugSettingActivity debugWidgetSettingActivity) {
        this.activity = debugWidgetSettingActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
    }

    private final DebugSettingActivity activity;

}
