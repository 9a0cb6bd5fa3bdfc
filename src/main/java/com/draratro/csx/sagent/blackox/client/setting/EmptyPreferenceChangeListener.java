/*
 * A SharedPreferences change listener whose callback ignores every key, so registering it reacts
 * to no change.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.SharedPreferences;

final class EmptyPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
            final String key) {
        // なにもしない
    }
}
