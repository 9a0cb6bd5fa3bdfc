/*
 * Debug preference handler that moves the shared debug layout forward and writes the new layout
 * name into the summaries of both this preference and the previous-layout preference, so the pair
 * shows the same value.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class NextLayoutClickListener implements Preference.OnPreferenceClickListener {

    final ChildSettingFragment settings;

    NextLayoutClickListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SAgentClientChildSettingActivity.debugUtil.nextLayout();
        preference.setSummary(SAgentClientChildSettingActivity.debugUtil.getLayout());
        this.settings.findPreference("layout_test_prev_key").setSummary(
                        SAgentClientChildSettingActivity.debugUtil.getLayout());
        return false;
    }
}
