package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

/**
 * Listens for the cancel button of the notification access dialog.
 *
 */
final class NotificationCancelClickListener implements DialogInterface.OnClickListener {
    final SongTitleSpeakListener listener;
    /**
     * Must be a CheckBoxPreference, because onClick casts it.
     */
    final Preference preference;


    /**
     * Creates a listener that unchecks the preference and clears the pending dialog.
     *
     */
    NotificationCancelClickListener(SongTitleSpeakListener parent, Preference preference) {
        this.listener = parent;
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((CheckBoxPreference) this.preference).setChecked(false);
        // Clearing the shared builder lets the dialog appear again the next time the switch is
        // enabled.
        SAgentClientChildSettingActivity.dialogBuilder = null;
    }
}
