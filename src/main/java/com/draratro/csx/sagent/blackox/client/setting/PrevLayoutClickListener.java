/*
 * Debug preference handler that moves the shared debug layout back and writes the new layout name
 * into the summaries of both this preference and the next-layout preference, so the pair shows the
 * same value.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class PrevLayoutClickListener implements Preference.OnPreferenceClickListener {

    final ChildSettingFragment settings;

    PrevLayoutClickListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SAgentClientChildSettingActivity.debugUtil.prevLayout();
        preference.setSummary(SAgentClientChildSettingActivity.debugUtil.getLayout());
        this.settings.findPreference("layout_test_next_key").setSummary(
                        SAgentClientChildSettingActivity.debugUtil.getLayout());
        return false;
    }
}
