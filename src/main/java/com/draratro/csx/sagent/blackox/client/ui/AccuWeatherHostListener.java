/*
 * Persists a debug host choice from a spinner. Each selection stores the selected string as the
 * host preference. It then writes a matching protocol preference under DebugPreference, through
 * the injected PreferenceWriter.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.common.base.Strings;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

final class AccuWeatherHostListener implements AdapterView.OnItemSelectedListener {

    AccuWeatherHostListener(final DebugSettingActivity debugWidgetSettingActivity,
            final PreferenceWriter preferenceWriter) {
        this.activity = debugWidgetSettingActivity;
        this.preferenceWriter = preferenceWriter;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The cast requires that this listener be attached only to a Spinner; any other
        // AdapterView throws ClassCastException here.
        final Spinner spinner = Spinner.class.cast(parent);
        // The value comes from the spinner rather than from position, so the adapter must hold
        // Strings; a null item passes the cast unchanged.
        final String item = String.class.cast(spinner.getSelectedItem());
        // The host is written first and the protocol second, both from the same item, so an empty
        // entry gives host "" and protocol "".
        this.preferenceWriter.write(DebugPreference.class, "accuweather_host_key", item);
        // When Strings.isNullOrEmpty returns true for the item, the protocol is stored empty.
        // Otherwise it is "http".
        if (Strings.isNullOrEmpty(item)) {
            this.preferenceWriter.write(DebugPreference.class, "accuweather_protocol_key", "");
        } else {
            this.preferenceWriter.write(DebugPreference.class, "accuweather_protocol_key", "http");
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    private final DebugSettingActivity activity;

    private final PreferenceWriter preferenceWriter;

}
