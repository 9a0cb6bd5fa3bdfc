/*
 * Preference click handler that makes the view model run its battery optimization exemption check,
 * then returns false to leave the click to default handling.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class RefreshClickListener implements Preference.OnPreferenceClickListener {

    final ChildSettingFragment settings;

    RefreshClickListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settings.viewModel.needsBatteryOptimizationExemption();
        return false;
    }
}
