/*
 * Holds two debug settings for speech recognition, a recording flag and a recording file path, and
 * keeps them as one JSON string under the key "speechRecognizerExSetting" in private
 * SharedPreferences named after DebugPreference. load deserializes that string and falls back to a
 * clone of a shared initial instance when nothing usable is stored; save serializes the current
 * fields back. The service-side subclass reuses the fields but supplies its own load and save.
 */
package com.draratro.csx.sagent.client.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.common.util.Permanent;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.core.Serializer;

/**
 * デバッグ用設定プリファレンス.<br>
 * Client側に保存するアプリ用のクラス.<br>
 */
public class PreferencesSpeechRecognizerExSettingForApp implements Permanent, Cloneable {

    // <<プリファレンスファイル名>>
    private static final String PREFERENCE_NAME = DebugPreference.class.getSimpleName();

    // <<設定の初期値>>
    private static final String INITIAL_SPEECH_RECORDING_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/sagent" + "/voices";

    /**
     * Shared default with recording off and the path under external storage, e.g.
     * "/storage/emulated/0/sagent/voices" when storage is at "/storage/emulated/0"; load hands out
     * clones, never this object.
     */
    private static final PreferencesSpeechRecognizerExSettingForApp INITIAL_PREFERENCES_SPEECH_RECOGNIZER_EX_SETTING = new PreferencesSpeechRecognizerExSettingForApp(false,
            INITIAL_SPEECH_RECORDING_FILE_PATH);

    // <<保持するデータ>>
    private boolean mSpeechRecording;

    /**
     * Empty until set, so an instance from the no-argument constructor has recording off and an
     * empty path.
     */
    private String mSpeechRecordingFilePath = "";

    protected PreferencesSpeechRecognizerExSettingForApp() {
    }

    protected PreferencesSpeechRecognizerExSettingForApp(final boolean speechRecording, final String speechRecordingFilePath) {
        this.mSpeechRecording = speechRecording;
        this.mSpeechRecordingFilePath = speechRecordingFilePath;
    }

    /**
     * Copies both field values; the subclass uses this to wrap a cloned default.
     */
    protected PreferencesSpeechRecognizerExSettingForApp(final PreferencesSpeechRecognizerExSettingForApp source) {
        this(source.mSpeechRecording, source.mSpeechRecordingFilePath);
    }

    protected static PreferencesSpeechRecognizerExSettingForApp getInitialPreferencesSpeechRecognizerExSetting() {
        return INITIAL_PREFERENCES_SPEECH_RECOGNIZER_EX_SETTING;
    }

    public static PreferencesSpeechRecognizerExSettingForApp load(final Context context) {

        final SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Null when the key has never been saved.
        final String json = sharedPreferences.getString("speechRecognizerExSetting", null);
        final Serializer jsonSerializer = SerializerFactory.create(SerializationFormat.SIMPLEJSON_1);
        PreferencesSpeechRecognizerExSettingForApp preferencesSpeechSynthesizerExSetting = null;
        try {
            preferencesSpeechSynthesizerExSetting = jsonSerializer.deserialize(json, PreferencesSpeechRecognizerExSettingForApp.class);
        } catch (final SerializeException e) {
            /* fall through */
        }

        // A failed or null deserialization yields a clone of the default, so changes the caller
        // makes leave the shared initial instance as it was.
        return (preferencesSpeechSynthesizerExSetting != null) ?
                preferencesSpeechSynthesizerExSetting :
                getInitialPreferencesSpeechRecognizerExSetting().clone();

    }

    @Override
    public PreferencesSpeechRecognizerExSettingForApp clone() {
        try {
            // super.clone already copies both fields; the lines below reassign them, giving the
            // copy its own String object for the path.
            final PreferencesSpeechRecognizerExSettingForApp object = PreferencesSpeechRecognizerExSettingForApp.class.cast(super.clone());

            object.mSpeechRecording = mSpeechRecording;

            object.mSpeechRecordingFilePath = new String(mSpeechRecordingFilePath);

            return object;
        } catch (final CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean getSpeechRecording() {
        return mSpeechRecording;
    }

    public final String getSpeechRecordingFilePath() {
        return mSpeechRecordingFilePath;
    }

    public void save(final Context context) {

        final Serializer jsonSerializer = SerializerFactory.create(SerializationFormat.SIMPLEJSON_1);
        final String sstJson = jsonSerializer.serialize(this);
        final SharedPreferences sharedPreference = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString("speechRecognizerExSetting", sstJson);
        // commit writes synchronously, replacing any earlier value under this key.
        editor.commit();

    }

    public final void setSpeechRecording(final boolean speechRecording) {
        this.mSpeechRecording = speechRecording;
    }

    public final void setSpeechRecordingFilePath(final String speechRecordingFilePath) {
        this.mSpeechRecordingFilePath = speechRecordingFilePath;
    }

}
