/*
 * Reacts to the read-contents switch on the alarm screen. It enables or disables the three alarm
 * entries and saves the new value under prefkey_readcontents_switch when it differs from what
 * SettingUtil reports. It then sets the switch label to the on or off string.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;

import jp.co.draratro.agent.voicecontrol2.R;

final class ReadContentsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AlarmSetFragment parent;
    final BaseActivity activity;
    final SwitchCompat switchView;

    ReadContentsCheckedListener(AlarmSetFragment outer, BaseActivity activity, SwitchCompat switchView) {
        this.parent = outer;
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            final boolean toggle) {
        // Applies the same enabled rule as refreshSummaries, but at once and without reloading the
        // summaries. Each key must exist in the preference screen.
        parent.findPreference("prefkey_alarm_set_name").setEnabled(toggle);
        parent.findPreference("prefkey_alarm_set_weather").setEnabled(toggle);
        parent.findPreference("prefkey_alarm_set_schedule").setEnabled(toggle);

        Application application = activity.getApplication();
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(application);
        // Writes only when the value really changes, so matching the stored value does not commit
        // again.
        if (toggle != SettingUtil.isReadContentsEnabled(application)) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("prefkey_readcontents_switch", toggle);
            edit.commit();
        }
        // The label is updated on every change, even when nothing was written.
        if (toggle) {
            switchView.setText(parent.getResources().getString(R.string.main_setting_stats_on));
        } else {
            switchView.setText(parent.getResources().getString(R.string.main_setting_stats_off));
        }
    }
}
