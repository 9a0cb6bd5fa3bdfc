/*
 * Stores the string chosen in a spinner as the service-status URL DebugPreference. It writes on
 * every selection and does nothing when the selection is cleared.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

final class ServiceStatusUrlListener implements AdapterView.OnItemSelectedListener {

    ServiceStatusUrlListener(final DebugSettingActivity debugWidgetSettingActivity,
            final PreferenceWriter preferenceWriter) {
        this.activity = debugWidgetSettingActivity;
        this.preferenceWriter = preferenceWriter;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The cast requires that this listener be attached to a Spinner whose adapter supplies
        // Strings; otherwise ClassCastException is thrown.
        final Spinner spinner = Spinner.class.cast(parent);
        final String item = String.class.cast(spinner.getSelectedItem());
        // Android also calls onItemSelected for the initial selection at layout, so opening the
        // screen rewrites the current value.
        this.preferenceWriter.write(DebugPreference.class, "service_status_url_key", item);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    private final DebugSettingActivity activity;

    private final PreferenceWriter preferenceWriter;

}
