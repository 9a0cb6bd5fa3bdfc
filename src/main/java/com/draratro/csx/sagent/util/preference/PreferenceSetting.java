package com.draratro.csx.sagent.util.preference;

/**
 * One setting of a {@link Preference}: its key and the value used while it is unset.
 *
 * @param <T> Integer, Boolean or String
 */
public class PreferenceSetting<T> {

    final String mKey;

    final T mDefaultValue;

    public PreferenceSetting(String key, T defaultValue) {
        this.mKey = key;
        this.mDefaultValue = defaultValue;
    }
}
