/*
 * Handles the song title speaking switch. It stores the new value and, when the switch is turned
 * on without notification access, first shows a dialog asking the user to grant access. The static
 * dialog builder on the activity keeps a second dialog from opening, and either dialog button
 * clears it.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.AlertDialog;
import android.preference.Preference;

import jp.co.draratro.agent.voicecontrol2.R;

final class SongTitleSpeakListener implements Preference.OnPreferenceChangeListener {

    final ChildSettingFragment settings;

    SongTitleSpeakListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null value is refused, and nothing is stored.
        if (newValue == null) {
            return false;
        }
        boolean val = Boolean.parseBoolean(newValue.toString());
        String message = "initSongTitleSkeak PREF_SONG_TITLE_SPEAK_KEY onPreferenceClick checked=" + val;

        // For example, val=true with no access and no pending builder shows the dialog, while
        // val=false or existing access skips it.
        if (SAgentClientChildSettingActivity.dialogBuilder == null && val
                        && !SettingUtil.hasNotificationAccess(this.settings.mContext)) {
            // If the hosting activity is gone, the change is refused before any dialog is built.
            if (!this.settings.isActivityAlive()) {
                return false;
            }
            SAgentClientChildSettingActivity.dialogBuilder =
                            new AlertDialog.Builder(this.settings.getActivity());
            SAgentClientChildSettingActivity.dialogBuilder
                            .setTitle(R.string.main_setting_title_notification)
                            .setMessage(R.string.main_setting_desc_notification).setCancelable(false)
                            .setPositiveButton(this.settings.getString(R.string.main_setting_continue),
                                            new NotificationSettingsClickListener(this))
                            .setNegativeButton(android.R.string.cancel,
                                            new NotificationCancelClickListener(this, preference));

            SAgentClientChildSettingActivity.dialogBuilder.create().show();
        }
        // The value is stored even while the access dialog is still open.
        SettingUtil.setSongTitleSpeakSwitch(this.settings.mContext, val);
        return true;
    }

}
