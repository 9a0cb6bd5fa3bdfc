/*
 * Reacts to a pick in the server URL spinner by saving the chosen URL and its position, then
 * copying the URL into the address field so the text box shows the entry just selected.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

/**
 * Listener for core server URL select.
 *
 */
final class CoreServerUrlSelectListener implements AdapterView.OnItemSelectedListener {
    final DebugSettingActivity activity;
    final PreferenceWriter preferences;

    CoreServerUrlSelectListener(final DebugSettingActivity activity, final PreferenceWriter preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onItemSelected(
            final AdapterView<?> parent, final View view, final int position, final long id) {
        // The parent must be a Spinner whose items are Strings, or these casts throw
        // ClassCastException.
        final String serverUrl = (String) ((Spinner) parent).getSelectedItem();
        this.preferences.putValue(DebugPreference.class, "core_server_url_key", serverUrl);
        // The position goes through the activity's debugPreference, a different store from the
        // writer that holds the URL.
        this.activity.debugPreference.setIntValue("select_core_server_url_pos_key", position);
        this.activity.coreServerAddressEditText.setText(serverUrl);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // Do nothing.
    }
}
