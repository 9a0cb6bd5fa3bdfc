/*
 * Stores and restores Google engine settings per client and language through the base class; after
 * loading, a stored list whose length differs from the single default is replaced by it.
 */
package com.draratro.csx.sagent.text_to_speech_ex_setting.google;

import android.content.Context;

import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSettingSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Google engine settings; by default one setting at the engine's normal rate and pitch.
 */
public class GoogleTextToSpeechExSettingSet extends TextToSpeechExSettingSet<GoogleTextToSpeechExSetting> {

    public static GoogleTextToSpeechExSettingSet load(final Context context, final String clientId,
            final Locale locale) {
        // The fresh set is the fallback when nothing or unreadable JSON is stored; either way the
        // result has been reset.
        return load(context, clientId, locale, GoogleTextToSpeechExSettingSet.class,
                new GoogleTextToSpeechExSettingSet());
    }

    @Override
    protected List<GoogleTextToSpeechExSetting> createDefaults() {
        final List<GoogleTextToSpeechExSetting> defaults = new ArrayList<GoogleTextToSpeechExSetting>();
        // Only one entry, so after reset selectIndex clamps every index to 0.
        defaults.add(new GoogleTextToSpeechExSetting("default"));
        return defaults;
    }
}
