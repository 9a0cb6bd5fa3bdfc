package com.draratro.csx.sagent.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds the AccuWeather server configuration from the debug preferences.
 * <p>
 * Host and protocol come from the keys the debug setting writes (accuweather_host_key,
 * accuweather_protocol_key), so a setting can point them at another server; when they are unset
 * or empty the public AccuWeather server is used. The code names no source for the API key
 * ("ACCUWEATHER_API_KEY"), so none is set and requests carry an empty apikey.
 */
public final class ServerConfigProvider {

    /** Store shared with PreferenceManager2 and the PreferenceWriter: DebugPreference's simple name. */
    private static final String DEBUG_PREFERENCE_STORE = "DebugPreference";

    private static final String DEFAULT_HOST = "dataservice.accuweather.com";

    private static final String DEFAULT_PROTOCOL = "https";

    private ServerConfigProvider() {
    }

    public static ServerConfig getConfig(Context context) {
        final SharedPreferences store = context.getSharedPreferences(DEBUG_PREFERENCE_STORE, Context.MODE_PRIVATE);
        String host = store.getString("accuweather_host_key", null);
        String protocol = store.getString("accuweather_protocol_key", null);
        if (host == null || host.isEmpty()) {
            host = DEFAULT_HOST;
        }
        if (protocol == null || protocol.isEmpty()) {
            protocol = DEFAULT_PROTOCOL;
        }
        return new ServerConfig(host, protocol, null);
    }
}
