/*
 * Debug click handler that stores the name of ClientCompatibility.REQUIRE_UPDATE as the last
 * version name; LatestVersionClickListener writes LATEST_VERSION to the same setting, so the two
 * toggle between both states.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo.ClientCompatibility;

final class RequireUpdateClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    RequireUpdateClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingUtil.setLastVersionName(fragment.mContext, ClientCompatibility.REQUIRE_UPDATE.name());
        return false;
    }
}
