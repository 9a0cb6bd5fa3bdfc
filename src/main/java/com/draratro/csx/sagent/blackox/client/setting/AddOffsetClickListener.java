/*
 * Bumps the shared static notice id offset by 100 per click; with offset 0, test notices then get
 * ids 101 to 103 instead of 1 to 3.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class AddOffsetClickListener implements Preference.OnPreferenceClickListener {

    final ChildSettingFragment settings;

    AddOffsetClickListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SAgentClientChildSettingActivity.noticeIdOffset += 100;
        return false;
    }
}
