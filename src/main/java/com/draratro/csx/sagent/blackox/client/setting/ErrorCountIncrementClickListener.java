/*
 * Debug click handler that adds one to the stored error count and shows the new value.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;
import android.widget.Toast;

final class ErrorCountIncrementClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    ErrorCountIncrementClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Read, then written back: a stored 4 becomes 5, shown in a short toast (duration 0).
        int count = SettingUtil.getErrorCount(fragment.mContext) + 1;
        SettingUtil.setErrorCount(fragment.mContext, count);
        Toast.makeText(fragment.mContext, Integer.toString(count), 0).show();
        return false;
    }
}
