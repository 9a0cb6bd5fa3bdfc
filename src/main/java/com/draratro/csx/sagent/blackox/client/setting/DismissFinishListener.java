/*
 * Finishes the battery optimization activity whenever its dialog is dismissed, whether by a button
 * or by code, so the activity closes together with the dialog.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class DismissFinishListener implements DialogInterface.OnDismissListener {
    final SAgentClientIgnoringBatteryOptimizationsActivity activity;


    DismissFinishListener(SAgentClientIgnoringBatteryOptimizationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();

    }
}
