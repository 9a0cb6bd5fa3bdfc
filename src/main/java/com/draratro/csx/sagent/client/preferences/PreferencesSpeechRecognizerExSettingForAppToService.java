/*
 * Service-side form of the speech recognizer debug settings. It keeps the parent's fields but
 * loads and saves the same "speechRecognizerExSetting" JSON through ClientBinder, keyed by
 * DebugPreference, instead of local SharedPreferences.
 */
package com.draratro.csx.sagent.client.preferences;

import android.content.Context;

import com.draratro.csx.sagent.client.binder.ClientBinder;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.core.Serializer;

/**
 * デバッグ用設定プリファレンス.<br>
 * Service側にあるアプリ相当のクラス.<br>
 */
public final class PreferencesSpeechRecognizerExSettingForAppToService extends PreferencesSpeechRecognizerExSettingForApp {

    /**
     * Private, so outside code obtains instances only through load.
     */
    private PreferencesSpeechRecognizerExSettingForAppToService(final PreferencesSpeechRecognizerExSettingForApp source) {
        super(source);
    }

    public static PreferencesSpeechRecognizerExSettingForAppToService load(final Context context) {

        // The binder instance is looked up by this app's package name on each call.
        final String json = ClientBinder.getInstance(context.getPackageName()).loadPreference(DebugPreference.class, "speechRecognizerExSetting");
        final Serializer jsonSerializer = SerializerFactory.create(SerializationFormat.SIMPLEJSON_1);
        PreferencesSpeechRecognizerExSettingForAppToService preferencesSpeechSynthesizerExSetting = null;
        try {
            // Deserializes into this subclass, so the result's save goes through the binder rather
            // than SharedPreferences.
            preferencesSpeechSynthesizerExSetting = jsonSerializer.deserialize(json, PreferencesSpeechRecognizerExSettingForAppToService.class);
        } catch (final SerializeException e) {
            /* fall through */
        }

        // The fallback wraps a clone of the shared default, so the returned object does not alias
        // the parent's initial instance.
        return (preferencesSpeechSynthesizerExSetting != null) ?
                preferencesSpeechSynthesizerExSetting :
                new PreferencesSpeechRecognizerExSettingForAppToService(getInitialPreferencesSpeechRecognizerExSetting().clone());

    }

    @Override
    public final void save(final Context context) {

        final Serializer jsonSerializer = SerializerFactory.create(SerializationFormat.SIMPLEJSON_1);
        final String json = jsonSerializer.serialize(this);
        // Uses the same key and DebugPreference class that load reads from.
        ClientBinder.getInstance(context.getPackageName()).savePreference(DebugPreference.class, "speechRecognizerExSetting", json);

    }

}
