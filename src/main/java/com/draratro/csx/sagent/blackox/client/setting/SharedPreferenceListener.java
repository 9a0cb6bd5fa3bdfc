/*
 * Forwards every stored preference change to ChildSettingFragment.updateSummary; the fragment
 * registers it in onResume and removes it in onPause, and unhandled keys leave summaries
 * unchanged.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.SharedPreferences;

final class SharedPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final ChildSettingFragment fragment;

    SharedPreferenceListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        this.fragment.updateSummary(prefs, key);
    }
}
