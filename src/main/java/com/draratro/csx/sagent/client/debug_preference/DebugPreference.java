package com.draratro.csx.sagent.client.debug_preference;

import android.content.Context;

import com.draratro.csx.sagent.util.preference.Preference;
import com.draratro.csx.sagent.util.preference.PreferenceSetting;

/**
 * Debug settings of the client (servers, device type, log level, debug widgets). Also written
 * through the PreferenceWriter, which uses the same store.
 */
public class DebugPreference extends Preference {

    /**
     * @param topic name of the store
     * @param context context that owns the store
     */
    public DebugPreference(String topic, Context context) {
        super(topic, context);
        // "AUTO" takes the device type from the connected accessory.
        registerSetting(new PreferenceSetting<String>("device_type_key", "AUTO"));
    }
}
