/*
 * Stores the phone-available checkbox state as a boolean in the activity's debug preferences on
 * every toggle.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.CompoundButton;

final class PhoneAvailableListener implements CompoundButton.OnCheckedChangeListener {

    PhoneAvailableListener(final DebugSettingActivity debugWidgetSettingActivity) {
        this.activity = debugWidgetSettingActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // debugPreference is read from the activity at event time, so it must be set before the
        // box can change.
        this.activity.debugPreference.setBooleanValue("is_phone_available", isChecked);
    }

    private final DebugSettingActivity activity;

}
