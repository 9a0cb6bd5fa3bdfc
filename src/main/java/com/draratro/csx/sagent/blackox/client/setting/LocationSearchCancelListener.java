/*
 * When the search progress dialog is cancelled, this cancels its location search task with
 * interruption allowed, which leads to the task's onCancelled cleanup.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

/**
 * Location search cancel listener
 */
final class LocationSearchCancelListener implements DialogInterface.OnCancelListener {
    final LocationSearchTask task;

    LocationSearchCancelListener(LocationSearchTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
