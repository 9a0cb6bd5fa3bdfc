/*
 * Opens the official website in a browser when its preference is tapped. The site language is
 * taken from the first two characters of LocalizedText.getSupportedLocale.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;

final class WebsiteClickListener implements Preference.OnPreferenceClickListener {
    final SettingFragment fragment;

    WebsiteClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final String supportedLocale = LocalizedText.getSupportedLocale(fragment.mContext);
        final String language = supportedLocale.substring(0, 2);
        final String urlStr =
            String.format("http://support.example/%s/", language);

        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlStr));
        fragment.startActivity(intent);
        // Returning false leaves the click unhandled, so the preference's own handling still runs.
        return false;
    }

}
