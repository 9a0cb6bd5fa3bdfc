/*
 * Settings screen built from the main settings XML. On creation it initializes PreferenceManager2
 * for this package. On each resume it resets the OOBE exit reason, and on each start it wires the
 * help and website entries to listeners that open a browser.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.draratro.csx.sagent.blackox.client.ui.common.PaddedPreferenceFragment;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import jp.co.draratro.agent.voicecontrol2.R;

public final class SettingFragment extends PaddedPreferenceFragment {
    Context mContext;

    private Resources resources;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context outlives the activity, and the click listeners read it through
        // mContext.
        mContext = getActivity().getApplicationContext();

        resources = getActivity().getResources();

        addPreferencesFromResource(R.xml.sagent_main_setting);

        final String packageName = mContext.getPackageName();
        PreferenceManager2.initialize(this.mContext, packageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are attached in onStart, after onCreate has loaded the XML that holds these
        // keys.
        findPreference("prefkey_help").setOnPreferenceClickListener(new HelpClickListener(this));
        findPreference("prefkey_official_website")
                .setOnPreferenceClickListener(new WebsiteClickListener(this));
    }
}
