package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.preference.Preference;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;

/**
 * Opens the open source license screen after notifying the view model through onLegacyHookAlt.
 */
final class LicenseClickListener implements Preference.OnPreferenceClickListener {
    final AboutInfoFragment parent;

    LicenseClickListener(AboutInfoFragment outer) {
        this.parent = outer;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        SAgentClientViewModel.closeTestRunning();

        // オープンソースライセンスActivityへ遷移
        parent.startActivity(
                new Intent(parent.getActivity().getApplicationContext(),
                        SAgentClientLicenseInfoActivity.class));
        // Returning false reports the click as not handled.
        return false;
    }
}
