/*
 * Debug click handler that stores false through setStartEulaReConfirmed, reversing what
 * ReConfirmReleaseClickListener stores, and leaves the click unconsumed.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class ReConfirmSetClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    ReConfirmSetClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingUtil.setStartEulaReConfirmed(fragment.mContext, false);
        return false;
    }
}
