/*
 * Positive-button handler of the notification access dialog built by SongTitleSpeakListener: it
 * opens the system notification listener settings and clears the shared dialog builder, so a later
 * switch change can show the dialog again.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the notification listener settings when the user agrees to grant access.
 */
final class NotificationSettingsClickListener implements DialogInterface.OnClickListener {
    final SongTitleSpeakListener listener;


    /**
     * Creates an instance of NotificationSettingsClickListener.
     */
    NotificationSettingsClickListener(SongTitleSpeakListener activity) {
        this.listener = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action string names the platform's notification listener settings screen.
        Intent moveIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        moveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        moveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.listener.settings.startActivity(moveIntent);
        SAgentClientChildSettingActivity.dialogBuilder = null;
    }

}
