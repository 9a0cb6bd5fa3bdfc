/*
 * Saves the device type chosen in a spinner as a string under "device_type_key", translating the
 * list position into an environment name through the activity's device type adapter.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for a device type select.
 * 
 */
final class DeviceTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final DebugSettingActivity activity;

    DeviceTypeSelectListener(final DebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(
            final AdapterView<?> parent,
            final View view,
            final int position,
            final long id) {
        // The position is an index into deviceTypeAdapter, so the adapter's order decides which
        // name is stored.
        final String deviceType =
                this.activity.deviceTypeAdapter.getEnvironmentName(position);
        this.activity.debugPreference.setStringValue("device_type_key", deviceType);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // Do nothing.
    }
}
