/*
 * Serves the EULA entry of AboutInfoFragment. The screen is started from the fragment with an
 * intent built on the application context.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.preference.Preference;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;

/**
 * Opens the EULA screen after notifying the view model through closeTestRunning.
 */
final class EulaClickListener implements Preference.OnPreferenceClickListener {
    final AboutInfoFragment parent;

    EulaClickListener(AboutInfoFragment outer) {
        this.parent = outer;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        ((SAgentClientApplication)
                this.parent.getActivity().getApplication())
                .getViewModel().closeTestRunning();

        // ユーザー利用許諾書Activityへ遷移
        parent.startActivity(
                new Intent(parent.getActivity().getApplicationContext(),
                        SAgentClientEulaActivity.class));
        // Returning false reports the click as not handled, so the preference's own click
        // handling, such as an attached intent, still runs.
        return false;
    }
}
