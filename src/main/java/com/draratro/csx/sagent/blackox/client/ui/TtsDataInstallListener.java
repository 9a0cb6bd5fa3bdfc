/*
 * Saves which speech-synthesis data source to install as an int DebugPreference: the product
 * button writes 0, the development button 1 and the test button 2.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.RadioGroup;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

import jp.co.draratro.agent.voicecontrol2.R;

final class TtsDataInstallListener implements RadioGroup.OnCheckedChangeListener {

    TtsDataInstallListener(final DebugSettingActivity debugWidgetSettingActivity,
            final PreferenceWriter preferenceWriter) {
        this.activity = debugWidgetSettingActivity;
        this.preferenceWriter = preferenceWriter;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // This listener tests the checkedId argument directly rather than asking the group. An id
        // that matches none of the three buttons, including -1 after clearCheck, writes nothing
        // and leaves the stored value unchanged.
        if (R.id.radio_tts_data_install_product == checkedId) {
            this.preferenceWriter.write(DebugPreference.class, "tts_data_install", 0);
        } else if (R.id.radio_tts_data_install_development == checkedId) {
            this.preferenceWriter.write(DebugPreference.class, "tts_data_install", 1);
        } else if (R.id.radio_tts_data_install_test == checkedId) {
            this.preferenceWriter.write(DebugPreference.class, "tts_data_install", 2);
        }
    }

    private final DebugSettingActivity activity;

    private final PreferenceWriter preferenceWriter;

}
