/*
 * Fills the debug example spinner with sample sentences for whichever debug domain is picked.
 * SAgentClientLayout registers this on debugDomainSpinner. Each selection maps the domain label to
 * a string-array resource and installs a new adapter on the layout's debugExampleSpinner, whose
 * own listener copies the chosen example into the sentence field.
 */
package com.draratro.csx.sagent.blackox.client.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import jp.co.draratro.agent.voicecontrol2.R;

final class DomainSelectListener implements AdapterView.OnItemSelectedListener {
    final SAgentClientLayout layout;

    DomainSelectListener(SAgentClientLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // getSelectedItem can return null when the spinner has no selection; each constant-first
        // equals below is then false, so the common examples are used.
        String domain = (String)((Spinner)adapterView).getSelectedItem();
        int exampleRes;
        if("Phone".equals(domain)) {
            exampleRes = R.array.PhoneExampleItems;
        } else if("Message".equals(domain)) {
            exampleRes = R.array.MessageExampleItems;
        } else if("Mplayer".equals(domain)) {
            exampleRes = R.array.MplayerExampleItems;
        } else if("SNS".equals(domain)) {
            exampleRes = R.array.SNSExampleItems;
        } else if("WebSearch".equals(domain)) {
            exampleRes = R.array.WebSearchExampleItems;
        } else if("Camera".equals(domain)) {
            exampleRes = R.array.CameraExampleItems;
        } else if("AppLaunch".equals(domain)) {
            exampleRes = R.array.AppLaunchExampleItems;
        } else if("Schedule".equals(domain)) {
            exampleRes = R.array.ScheduleExampleItems;
        } else if("Clock".equals(domain)) {
            exampleRes = R.array.ClockExampleItems;
        } else if("Weather".equals(domain)) {
            exampleRes = R.array.WeatherExampleItems;
        } else if("FindPhone".equals(domain)) {
            exampleRes = R.array.FindPhoneExampleItems;
        } else if("BatteryCheck".equals(domain)) {
            exampleRes = R.array.BatteryCheckExampleItems;
        } else if("Help".equals(domain)) {
            exampleRes = R.array.HelpExampleItems;
        } else if("Communication".equals(domain)) {
            exampleRes = R.array.CommunicationExampleItems;
        } else {
            // Any label not listed above, such as a domain added to the domain spinner without a
            // matching case, falls back to the common example list.
            exampleRes = R.array.CommonExampleItems;
        }

        // A new adapter is built on every selection from the chosen string array, using the
        // platform's simple spinner item layouts; the previous example list is replaced, not
        // merged.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.layout.getContext(), exampleRes, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.layout.debugExampleSpinner.setAdapter(adapter);
    }

    /**
     * With no domain selected, the example spinner keeps whatever list it already had.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
