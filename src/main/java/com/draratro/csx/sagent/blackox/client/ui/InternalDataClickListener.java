/*
 * Opens InternalDataActivity from the debug settings screen on click. It builds an explicit Intent
 * with the stored context and starts it from the activity.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draratro.csx.sagent.blackox.client.ui.debug.InternalDataActivity;

final class InternalDataClickListener implements View.OnClickListener {

    InternalDataClickListener(final DebugSettingActivity debugWidgetSettingActivity, final Context context) {
        this.activity = debugWidgetSettingActivity;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        // Starting from the activity keeps the new screen in the activity's task, so
        // FLAG_ACTIVITY_NEW_TASK is not needed.
        this.activity.startActivity(new Intent(this.context, InternalDataActivity.class));
    }

    private final DebugSettingActivity activity;

    private final Context context;

}
