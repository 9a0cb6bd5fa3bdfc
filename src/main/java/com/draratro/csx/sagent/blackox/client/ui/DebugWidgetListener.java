/*
 * Stores the debug-widget checkbox state as a boolean under the display-debug-widget key on each
 * toggle.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.CompoundButton;

final class DebugWidgetListener implements CompoundButton.OnCheckedChangeListener {

    DebugWidgetListener(final DebugSettingActivity debugWidgetSettingActivity) {
        this.activity = debugWidgetSettingActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // The activity's debugPreference field is read at event time, so it must already be
        // initialised when the box changes.
        this.activity.debugPreference.setBooleanValue("display_debug_widget_key", isChecked);
    }

    private final DebugSettingActivity activity;

}
