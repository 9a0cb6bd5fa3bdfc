/*
 * Serves the version entry of AboutInfoFragment. It reaches the application's view model through
 * the activity passed in at construction, not through the fragment.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.preference.Preference;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;

/**
 * Each tap on the version entry increments the view model's update count and then calls
 * openTestRunning.
 */
final class VersionClickListener implements Preference.OnPreferenceClickListener {
    final AboutInfoFragment parent;

    final Activity activity;

    VersionClickListener(AboutInfoFragment outer, Activity activity) {
        this.parent = outer;
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        SAgentClientViewModel viewModel =
                ((SAgentClientApplication) activity.getApplication()).getViewModel();
        viewModel.incrementUpdateCount();
        ((SAgentClientApplication) activity.getApplication()).getViewModel()
                .openTestRunning();
        // Returning false leaves the click unhandled, so the entry's default click behaviour still
        // applies after the view model calls.
        return false;
    }
}
