/*
 * Debug click handler that stores true through setStartEulaReConfirmed; ReConfirmSetClickListener
 * is its counterpart and stores false.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class ReConfirmReleaseClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    ReConfirmReleaseClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingUtil.setStartEulaReConfirmed(fragment.mContext, true);
        return false;
    }
}
