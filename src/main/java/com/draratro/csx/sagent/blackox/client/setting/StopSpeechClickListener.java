/*
 * Debug click handler that calls prepareStart on the fragment's view model and leaves the click
 * unconsumed.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class StopSpeechClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    StopSpeechClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.fragment.viewModel.prepareStart();
        return false;
    }
}
