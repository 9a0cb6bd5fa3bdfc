/*
 * Change handler for the telephony switch that sends the new state to SAgentClientLocalService as
 * a TELEPHONY action intent, with the extra set to 1 for on and 0 for off.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.preference.Preference;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientLocalService;

final class TelephonyChangeListener implements Preference.OnPreferenceChangeListener {
    final ChildSettingFragment fragment;

    TelephonyChangeListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null value is rejected and the switch keeps its old state; any other value must be a
        // Boolean or the cast throws.
        if (newValue == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClass(this.fragment.mContext, SAgentClientLocalService.class);
        intent.setAction("com.draratro.agt.voice_control.intent.action.TELEPHONY");
        boolean b = ((Boolean) newValue).booleanValue();
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.TELEPHONY_FUNCTION", b ? 1 : 0);
        this.fragment.mContext.startService(intent);
        return true;
    }
}
