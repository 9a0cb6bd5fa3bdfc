/*
 * Debug click handler that stores the name of ClientCompatibility.LATEST_VERSION as the last
 * version name; RequireUpdateClickListener writes REQUIRE_UPDATE to the same setting.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo.ClientCompatibility;

final class LatestVersionClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    LatestVersionClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingUtil.setLastVersionName(fragment.mContext, ClientCompatibility.LATEST_VERSION.name());
        return false;
    }
}
