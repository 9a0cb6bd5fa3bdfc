package com.draratro.csx.sagent.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A group of settings kept in the SharedPreferences file named by its topic.
 * <p>
 * Getters return the registered default while a key is unset, and false / 0 / null for a key
 * that was never registered. Setters write through at once.
 */
public abstract class Preference {

    private final SharedPreferences mStore;

    private final Map<String, PreferenceSetting<?>> mSettings = new HashMap<String, PreferenceSetting<?>>();

    /**
     * @param topic name of the store, the simple class name when built by PreferenceManager2
     * @param context context that owns the store
     */
    public Preference(String topic, Context context) {
        this.mStore = context.getSharedPreferences(topic, Context.MODE_PRIVATE);
    }

    /**
     * Declares a setting and its default value.
     */
    protected void registerSetting(PreferenceSetting<?> setting) {
        this.mSettings.put(setting.mKey, setting);
    }

    private Object getDefault(String key) {
        final PreferenceSetting<?> setting = this.mSettings.get(key);
        return setting != null ? setting.mDefaultValue : null;
    }

    public int getIntValue(String key) {
        final Object def = getDefault(key);
        return this.mStore.getInt(key, def instanceof Integer ? ((Integer) def).intValue() : 0);
    }

    public void setIntValue(String key, int value) {
        this.mStore.edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        final Object def = getDefault(key);
        return this.mStore.getBoolean(key, def instanceof Boolean ? ((Boolean) def).booleanValue() : false);
    }

    public void setBooleanValue(String key, boolean value) {
        this.mStore.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key) {
        final Object def = getDefault(key);
        return this.mStore.getString(key, def instanceof String ? (String) def : null);
    }

    public void setStringValue(String key, String value) {
        this.mStore.edit().putString(key, value).apply();
    }
}
