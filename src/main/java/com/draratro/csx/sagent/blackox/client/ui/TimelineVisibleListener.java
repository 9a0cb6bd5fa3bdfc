/*
 * Stores the timeline checkbox state as a boolean under the timeline-visible key on every toggle.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.CompoundButton;

final class TimelineVisibleListener implements CompoundButton.OnCheckedChangeListener {

    TimelineVisibleListener(final DebugSettingActivity debugWidgetSettingActivity) {
        this.activity = debugWidgetSettingActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // debugPreference is read from the activity at event time, so it must be set before this
        // box can change.
        this.activity.debugPreference.setBooleanValue("timeline_visible_key", isChecked);
    }

    private final DebugSettingActivity activity;

}
