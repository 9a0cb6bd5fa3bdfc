/*
 * Preference click handler that stores false for both the start-all and the EULA confirmation
 * flags through SettingUtil, then returns false to leave the click to default handling.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class DisableSettingsClickListener implements Preference.OnPreferenceClickListener {

    final ChildSettingFragment settings;

    DisableSettingsClickListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingUtil.setStartAllConfirmed(this.settings.mContext, false);
        SettingUtil.setStartEulaConfirmed(this.settings.mContext, false);
        return false;
    }
}
