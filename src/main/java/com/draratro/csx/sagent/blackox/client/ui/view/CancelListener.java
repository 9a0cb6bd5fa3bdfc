/*
 * Click handler that cancels the layout's view model and, only when the debug flag
 * auto_start_after_cancel_key is on, schedules CancelRestartRunnable to call start 300 ms later.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.os.Handler;
import android.view.View;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

final class CancelListener implements View.OnClickListener {
    final SAgentClientLayout layout;

    CancelListener(SAgentClientLayout sAgentClientLayout) {
        this.layout = sAgentClientLayout;
    }

    @Override
    public void onClick(View view) {
        this.layout.viewModel.onCancel();
        if (PreferenceManager2.getInstance().getPreference(DebugPreference.class).getBooleanValue("auto_start_after_cancel_key")) {
            // The no-argument Handler uses the looper of the thread that delivered the click.
            new Handler().postDelayed(new CancelRestartRunnable(this), 300);
        }
    }
}
