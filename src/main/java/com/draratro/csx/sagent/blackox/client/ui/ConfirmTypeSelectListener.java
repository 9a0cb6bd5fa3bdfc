/*
 * Stores the confirmation type chosen in a radio group into the debug preferences, writing the
 * value of ConfirmType.NORMAL or ConfirmType.SIMPLE under "confirm_type_key".
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.RadioGroup;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;
import com.draratro.csx.sagent.util.common.ConfirmType;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Listener for confirmation type select.
 *
 */
final class ConfirmTypeSelectListener implements RadioGroup.OnCheckedChangeListener {
    final DebugSettingActivity activity;
    final PreferenceWriter preferences;

    ConfirmTypeSelectListener(final DebugSettingActivity activity, final PreferenceWriter preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // The checked id is read from the group itself rather than taken from checkedId; any id
        // other than the two known buttons, including -1 when the group is cleared, writes nothing
        // and keeps the old value.
        final int selectedId = group.getCheckedRadioButtonId();
        if (R.id.radio_confirm_type_normal == selectedId) {
            this.preferences.putValue(DebugPreference.class, "confirm_type_key",
                    ConfirmType.NORMAL.getValue());
        }
        else if (R.id.radio_confirm_type_simple == selectedId) {
            this.preferences.putValue(DebugPreference.class, "confirm_type_key",
                    ConfirmType.SIMPLE.getValue());
        }
    }
}
