/*
 * Saves the log-level radio choice as an int DebugPreference: the none button writes 0 and the
 * trace button writes 2.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.RadioGroup;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

import jp.co.draratro.agent.voicecontrol2.R;

final class LogLevelListener implements RadioGroup.OnCheckedChangeListener {

    LogLevelListener(final DebugSettingActivity debugWidgetSettingActivity, final PreferenceWriter preferenceWriter) {
        this.activity = debugWidgetSettingActivity;
        this.preferenceWriter = preferenceWriter;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // The group's current checked id is used instead of the checkedId argument. When nothing
        // is checked this is -1, which matches neither branch, so nothing is written. Any other
        // button likewise leaves the stored level unchanged.
        final int checkedRadioButtonId = group.getCheckedRadioButtonId();
        if (R.id.radioBtnLogNone == checkedRadioButtonId) {
            this.preferenceWriter.write(DebugPreference.class, "output_log_level_key", 0);
        } else if (R.id.radioBtnLogTrace == checkedRadioButtonId) {
            this.preferenceWriter.write(DebugPreference.class, "output_log_level_key", 2);
        }
    }

    private final DebugSettingActivity activity;

    private final PreferenceWriter preferenceWriter;

}
