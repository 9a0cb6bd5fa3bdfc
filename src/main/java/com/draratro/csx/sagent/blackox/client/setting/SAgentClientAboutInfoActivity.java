/*
 * Shows the about-information screen: sets up the action bar, inflates the layout and places an
 * AboutInfoFragment in its container.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.os.Bundle;

import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientAboutInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        configureActionBar(0, false);
        setContentView(R.layout.sagent_about_info);

        // On recreation the fragment manager restores the earlier fragment itself, so adding here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                .add(R.id.container, new AboutInfoFragment())
                .commit();
        }
    }
}
