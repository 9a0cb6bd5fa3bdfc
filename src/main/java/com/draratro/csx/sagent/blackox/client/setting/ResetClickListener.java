/*
 * Preference click handler that stores 0 as the last check time through SettingUtil, then returns
 * false to leave the click to default handling.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class ResetClickListener implements Preference.OnPreferenceClickListener {
   final ChildSettingFragment settings;


    ResetClickListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingUtil.setLastCheckTime(this.settings.mContext, 0L);
        return false;
    }

}
