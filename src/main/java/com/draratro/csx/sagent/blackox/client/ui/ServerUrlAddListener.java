/*
 * Adds a typed core server URL as a choice: on click it rebuilds the server spinner from the
 * ServerSettingItems resource with the last entry replaced by the text, selects that entry, and
 * saves both the URL and its position.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;
import com.draratro.csx.sagent.common.util.common.StringUtil;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Listener for a core server URL adds.
 *
 */
final class ServerUrlAddListener implements View.OnClickListener {
    final DebugSettingActivity activity;
    final PreferenceWriter preferences;

    ServerUrlAddListener(final DebugSettingActivity activity, final PreferenceWriter preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(final View v) {
        final String address = this.activity.coreServerAddressEditText.getText().toString();
        // An empty address leaves the spinner and the preferences untouched.
        if (!StringUtil.isEmpty(address)) {
            final String[] items = this.activity.getResources().getStringArray(R.array.ServerSettingItems);
            // The last slot of the array is the one reused for the custom address; with three
            // items, index 2 is replaced, selected and stored as the position.
            items[items.length - 1] = address;
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.activity, android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.activity.serverUrlSpinner.setAdapter(adapter);
            this.activity.serverUrlSpinner.setSelection(items.length - 1);
            this.activity.debugPreference.setIntValue("select_core_server_url_pos_key", items.length - 1);
            this.preferences.putValue(DebugPreference.class, "core_server_url_key", address);
        }
    }
}
