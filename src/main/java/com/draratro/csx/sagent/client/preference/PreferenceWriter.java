/*
 * Reads and writes typed values in private SharedPreferences files, one file per class, named by
 * its simple name. Every get and put opens the file again through store, so the context is the
 * only state kept. Writes use apply, which changes the in-memory values at once and saves to disk
 * in the background. Missing keys read as null, 0 or false. The write, putValue, loadPreference
 * and savePreference methods forward to the same operations.
 */
package com.draratro.csx.sagent.client.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Reads and writes the settings of one client by (preference class, key). Each preference class
 * is the SharedPreferences file of its simple name, the store its Preference uses too.
 */
public final class PreferenceWriter {
    private final Context mContext;

    public PreferenceWriter(Context context) {
        mContext = context;
    }

    private SharedPreferences store(Class<?> cls) {
        // Only the simple name is used, so two classes with the same simple name in different
        // packages share one file.
        return mContext.getSharedPreferences(cls.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * The user id of this client, made on first use.
     */
    public String getUserId() {
        // The id lives in the file named after PreferenceWriter itself, apart from every
        // preference class.
        final SharedPreferences store = store(PreferenceWriter.class);
        String userId = store.getString("user_id", null);
        // When user_id is missing, a random UUID is made and stored, and later calls read that
        // same value back.
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            store.edit().putString("user_id", userId).apply();
        }
        return userId;
    }

    public String getString(Class<?> cls, String key) {
        return store(cls).getString(key, null);
    }

    public int getInt(Class<?> cls, String key) {
        return store(cls).getInt(key, 0);
    }

    public boolean getBoolean(Class<?> cls, String key) {
        return store(cls).getBoolean(key, false);
    }

    public void putString(Class<?> cls, String key, String value) {
        store(cls).edit().putString(key, value).apply();
    }

    public void putInt(Class<?> cls, String key, int value) {
        store(cls).edit().putInt(key, value).apply();
    }

    public void write(Class<?> cls, String key, String value) {
        putString(cls, key, value);
    }

    public void write(Class<?> cls, String key, int value) {
        putInt(cls, key, value);
    }

    public void write(Class<?> cls, String key, boolean value) {
        store(cls).edit().putBoolean(key, value).apply();
    }

    public void putValue(Class<?> cls, String key, String value) {
        putString(cls, key, value);
    }

    public void putValue(Class<?> cls, String key, int value) {
        putInt(cls, key, value);
    }

    public String loadPreference(Class<?> cls, String key) {
        return getString(cls, key);
    }

    public void savePreference(Class<?> cls, String key, String value) {
        putString(cls, key, value);
    }
}
