/*
 * Switch listener that passes each new checked state of a compound button to
 * DebugSettingActivity.setUploaderServiceEnable2 on the activity given at construction.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.CompoundButton;

final class DebugCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DebugSettingActivity activity;

    DebugCheckedListener(DebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        activity.setUploaderServiceEnable2(isChecked);
    }
}
