/*
 * Debug click handler that sets the stored error count back to zero.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class ErrorCountResetClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    ErrorCountResetClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingUtil.setErrorCount(fragment.mContext, 0);
        // Returning false leaves the click unconsumed, as in the other debug handlers.
        return false;
    }
}
