/*
 * Positive-button handler of the battery optimization dialog: it opens the localized help page
 * from LocalizedText with a view intent, then dismisses the dialog.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;

/**
 * Listening for user acknowledgment for battery optimization exceptions.
 */
final class BatteryOptimizationClickListener implements
                DialogInterface.OnClickListener {
    final SAgentClientIgnoringBatteryOptimizationsActivity activity;


    BatteryOptimizationClickListener(
                    SAgentClientIgnoringBatteryOptimizationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Uri uriUrl = Uri.parse(LocalizedText.getHelpUrl(this.activity.mContext));
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        // The new-task flag lets the view intent start its own task instead of joining the current
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        // Dismissing last means the dialog's dismiss listener runs only after the browser launch
        // was requested.
        dialog.dismiss();
    }

}
