/*
 * Listens for preference clicks on behalf of an AlarmSetFragment it holds, and reports every click
 * as unhandled by returning false, so the preference's default click handling still runs.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {

    final AlarmSetFragment owner;

    PreferenceClickHandler(AlarmSetFragment self) {
        this.owner = self;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
