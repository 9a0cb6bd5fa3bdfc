/*
 * Preference click handler that opens the alarm setting activity, using the fragment's stored
 * context to build the intent and the fragment itself to start it.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.preference.Preference;

final class AlarmSetClickListener implements Preference.OnPreferenceClickListener {

    final ChildSettingFragment settings;

    AlarmSetClickListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent i = new Intent(this.settings.mContext, SAgentClientAlarmSetActivity.class);
        this.settings.startActivity(i);
        // Returns false, so the click is not reported as handled.
        return false;
    }
}
