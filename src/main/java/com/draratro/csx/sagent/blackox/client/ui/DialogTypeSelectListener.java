/*
 * Saves the dialog display type chosen in a spinner: the position is mapped to a DialogDisplayType
 * by the activity's dialog type adapter, and that type's value is written under
 * "dialog_type_debug_setting_key".
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draratro.csx.sagent.client.common.display.DialogDisplayType;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

/**
 * Listener for a dialog type select.
 *
 */
final class DialogTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final DebugSettingActivity activity;
    final PreferenceWriter preferences;

    DialogTypeSelectListener(final DebugSettingActivity activity, final PreferenceWriter preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onItemSelected(
            final AdapterView<?> parent,
            final View view,
            final int position,
            final long id) {
        // getDisplayMode must return a non-null type for every position in the spinner, because
        // getValue is called on the result with no check.
        final DialogDisplayType dialogType =
                this.activity.dialogTypeAdapter.getDisplayMode(position);
        this.preferences.putValue(DebugPreference.class, "dialog_type_debug_setting_key",
                dialogType.getValue());
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // Do nothing.
    }
}
