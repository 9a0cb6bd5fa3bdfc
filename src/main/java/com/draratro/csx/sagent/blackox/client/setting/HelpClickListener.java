/*
 * Opens the help page in a browser when the help preference is tapped, and picks the page language
 * from SettingUtil.getLanguageType.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * onPreferenceClick for help
 */
final class HelpClickListener implements Preference.OnPreferenceClickListener {
    final SettingFragment fragment;

    HelpClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final String locale = SettingUtil.getLanguageType(fragment.mContext);
        // Only the first two characters are kept, so both "en_GB" and "en_US" give "en".
        final String language = locale.substring(0, 2);
        final String urlStr =
            String.format("http://support.example/%s/help/index.html?help=smartbluetoothspeaker", language);

        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlStr));
        fragment.startActivity(intent);
        // Returning false leaves the click unhandled, so the preference still runs its own click
        // handling.
        return false;
    }
}
