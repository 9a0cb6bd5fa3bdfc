/*
 * Stores the read-type radio choice in DebugPreference. It writes the id of ReadType.READ_ON or
 * READ_OFF, whichever button the group reports as checked.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.RadioGroup;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;
import com.draratro.csx.sagent.util.common.ReadType;

import jp.co.draratro.agent.voicecontrol2.R;

final class ReadTypeListener implements RadioGroup.OnCheckedChangeListener {

    ReadTypeListener(final DebugSettingActivity debugWidgetSettingActivity, final PreferenceWriter preferenceWriter) {
        this.activity = debugWidgetSettingActivity;
        this.preferenceWriter = preferenceWriter;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // The group's checked id is used rather than the checkedId argument. With no button
        // checked this is -1, neither branch writes, and the previous value stays.
        final int checkedRadioButtonId = group.getCheckedRadioButtonId();
        if (R.id.radio_read_type_on == checkedRadioButtonId) {
            // getId() is stored rather than the enum itself, so whatever reads this key must
            // expect that id type.
            this.preferenceWriter.write(DebugPreference.class, "read_type_key",
                    ReadType.READ_ON.getId());
        } else if (R.id.radio_read_type_off == checkedRadioButtonId) {
            this.preferenceWriter.write(DebugPreference.class, "read_type_key",
                    ReadType.READ_OFF.getId());
        }
    }

    private final DebugSettingActivity activity;

    private final PreferenceWriter preferenceWriter;
}
