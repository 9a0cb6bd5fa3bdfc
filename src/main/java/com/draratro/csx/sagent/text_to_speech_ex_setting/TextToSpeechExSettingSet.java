package com.draratro.csx.sagent.text_to_speech_ex_setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;
import java.util.Locale;

/**
 * A list of speech settings of one engine with one of them selected, stored as JSON per client and
 * language. The selected setting and its speak parameters are the live objects: change them and
 * save the set.
 */
public abstract class TextToSpeechExSettingSet<S> {

    private static final String PREFERENCE_NAME = "text_to_speech_ex_setting";

    protected List<S> settings = createDefaults();

    protected int selectedIndex;

    /**
     * The engine's default settings.
     */
    protected abstract List<S> createDefaults();

    public int getSize() {
        return settings.size();
    }

    public S getSetting(final int index) {
        return settings.get(index);
    }

    public S getSelectedSetting() {
        return settings.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the setting; an index outside the list is clamped into it.
     */
    public void selectIndex(final int index) {
        selectedIndex = Math.max(0, Math.min(settings.size() - 1, index));
    }

    /**
     * Puts the defaults back when the stored list does not hold as many entries as they do, and
     * selects the first entry when the selection points outside the list. Tuned entries stay.
     */
    public void reset() {
        final List<S> defaults = createDefaults();
        if (settings == null || settings.size() != defaults.size()) {
            settings = defaults;
        }
        if (selectedIndex < 0 || selectedIndex >= settings.size()) {
            selectedIndex = 0;
        }
    }

    public void save(final Context context, final String clientId, final Locale locale) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key(getClass(), clientId, locale), new Gson().toJson(this)).commit();
    }

    /**
     * Reads the stored set; the defaults when nothing or something unreadable is stored.
     */
    protected static <T extends TextToSpeechExSettingSet<?>> T load(final Context context, final String clientId,
            final Locale locale, final Class<T> type, final T defaults) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        final String json = preferences.getString(key(type, clientId, locale), null);
        T set = null;
        try {
            set = new Gson().fromJson(json, type);
        } catch (final JsonParseException e) {
            /* fall through */
        }
        if (set == null) {
            set = defaults;
        }
        set.reset();
        return set;
    }

    private static String key(final Class<?> type, final String clientId, final Locale locale) {
        return type.getSimpleName() + "." + clientId + "." + locale.getLanguage();
    }
}
