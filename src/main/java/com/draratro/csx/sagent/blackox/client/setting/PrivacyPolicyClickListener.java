/*
 * Serves the privacy policy entry of AboutInfoFragment. The target activity is started from the
 * fragment with an intent built on the application context.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.preference.Preference;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;

/**
 * Opens the privacy policy screen after notifying the view model through closeTestRunning.
 */
final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    final AboutInfoFragment parent;

    PrivacyPolicyClickListener(AboutInfoFragment outer) {
        this.parent = outer;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        ((SAgentClientApplication)
                this.parent.getActivity().getApplication())
                .getViewModel().closeTestRunning();

        // プライバシーポリシーActivityへ遷移
        parent.startActivity(
                new Intent(parent.getActivity().getApplicationContext(),
                        SAgentClientPrivacyPolicyActivity.class));
        // Returning false reports the click as not handled, leaving the preference's default click
        // handling in effect.
        return false;
    }
}
