/*
 * Keeps a list of selectable text-to-speech voice presets and the index of the chosen one, stored
 * as JSON in the private "user_pref" SharedPreferences under one key per language. load falls back
 * to a clone of six built-in presets when nothing valid is stored. init rewrites the stored list
 * with those presets when its length differs from six. getSelectedSpeechParam turns the chosen
 * preset into speak parameters, using the defaults when the list or index is invalid. The setters
 * keep the index between -1 and the last position, and the nested property class holds one preset,
 * cloned entry by entry with the whole setting.
 */
package com.draratro.csx.sagent.client.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.draratro.csx.sagent.client.manager.ClientManager;
import com.draratro.csx.sagent.common.util.Permanent;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializerFactory;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.core.Serializer;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * TextToSpeechExToshiba設定プリファレンス.<br>
 * Client側に保存するアプリ用のクラス.<br>
 */
@Deprecated
public class PreferencesTextToSpeechExToshibaSettingForApp implements Permanent, Cloneable {

    // <<プリファレンスファイル名>>
    private static final String PREFERENCE_NAME = "user_pref";

    // <<設定プリファレンスキー>>
    protected static final String PREF_KEY_PREFIX = "text_to_speech_ex_setting_set.";

    // <<tts設定の初期値>>
    private static final TextToSpeechExToshibaProperty[] INITIAL_TEXT_TO_SPEECH_EX_PROPERTIES = new TextToSpeechExToshibaProperty[] {
            new TextToSpeechExToshibaProperty("女性 (標準)", "female01", 1.0F, 1.0F, 0, 75),
            new TextToSpeechExToshibaProperty("男性 (標準)", "male01", 1.0F, 1.0F, 0, 75),
            new TextToSpeechExToshibaProperty("女性 (山田花子さん)", "femaleSpecial01", 1.0F, 1.0F, 0, 75),
            new TextToSpeechExToshibaProperty("男性 (佐藤太郎さん)", "maleSpecial01", 1.0F, 1.0F, 0, 75),
            new TextToSpeechExToshibaProperty("女性 (鈴木春子さん)", "femaleSpecial02", 1.0F, 1.0F, 0, 75),
            new TextToSpeechExToshibaProperty("男性 (高橋一郎さん)", "maleSpecial02", 1.0F, 1.0F, 0, 75),
    };
    /**
     * Shared default: the six built-in presets, each with pitch 1.0, speed 1.0, depth 0 and volume
     * 75, with the first selected. It holds that presets array itself, so load hands out clones
     * and the other methods only read or save it.
     */
    private static final PreferencesTextToSpeechExToshibaSettingForApp INITIAL_PREFERENCES_TEXT_TO_SPEECH_EX_TOSHIBA_SETTING = new PreferencesTextToSpeechExToshibaSettingForApp(
            INITIAL_TEXT_TO_SPEECH_EX_PROPERTIES, 0);

    // <<保持するデータ>>
    private TextToSpeechExToshibaProperty[] mTextToSpeechExProperties;

    /**
     * Index into mTextToSpeechExProperties; -1 means none is chosen, and getSelectedSpeechParam
     * then uses the default preset.
     */
    private int mSelectedTextToSpeechExPropertyIndex;

    /**
     * Leaves the array null and the index 0, a state getSelectedSpeechParam handles by falling
     * back to the defaults.
     */
    protected PreferencesTextToSpeechExToshibaSettingForApp() {
    }

    /**
     * Stores the array as given, without copying it.
     */
    protected PreferencesTextToSpeechExToshibaSettingForApp(final TextToSpeechExToshibaProperty[] textToSpeechExProperties, final int selectedTextToSpeechExPropertyIndex) {
        this.mTextToSpeechExProperties = textToSpeechExProperties;
        this.mSelectedTextToSpeechExPropertyIndex = selectedTextToSpeechExPropertyIndex;
    }

    /**
     * Shares the source's array rather than copying its entries; clone is the deep copy.
     */
    protected PreferencesTextToSpeechExToshibaSettingForApp(final PreferencesTextToSpeechExToshibaSettingForApp source) {
        this(source.mTextToSpeechExProperties, source.mSelectedTextToSpeechExPropertyIndex);
    }

    protected static PreferencesTextToSpeechExToshibaSettingForApp getInitialPreferencesTextToSpeechExToshibaSetting() {
        return INITIAL_PREFERENCES_TEXT_TO_SPEECH_EX_TOSHIBA_SETTING;
    }

    @Deprecated
    public static void init(final Context context, final ClientManager clientManager, final Locale locale) {
        // Example: a stored list of five presets differs from six, so the defaults are saved over
        // it; when nothing is stored, load returns a six-entry clone and nothing is written.
        if (load(context, locale).getTextToSpeechExProperties().length != getInitialPreferencesTextToSpeechExToshibaSetting().getTextToSpeechExProperties().length) {
            getInitialPreferencesTextToSpeechExToshibaSetting().save(context, clientManager, locale);
        }
    }

    @Deprecated
    public static PreferencesTextToSpeechExToshibaSettingForApp load(final Context context, final Locale locale) {

        final SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The key is the prefix plus the language code, e.g. "text_to_speech_ex_setting_set.ja"
        // for Japanese, so each language keeps its own list.
        final String json = sharedPreferences.getString(PREF_KEY_PREFIX + locale.getLanguage(), null);
        final Serializer jsonSerializer = SerializerFactory.create(SerializationFormat.SIMPLEJSON_1);
        PreferencesTextToSpeechExToshibaSettingForApp preferencesTextToSpeechExSetting = null;
        try {
            preferencesTextToSpeechExSetting = jsonSerializer.deserialize(json, PreferencesTextToSpeechExToshibaSettingForApp.class);
        } catch (final SerializeException e) {
            /* fall through */
        }

        // A failed or null result yields a clone of the defaults, so callers that edit it leave
        // the shared instance as it was.
        return (preferencesTextToSpeechExSetting != null) ?
                preferencesTextToSpeechExSetting :
                getInitialPreferencesTextToSpeechExToshibaSetting().clone();

    }

    @Override
    @Deprecated
    public PreferencesTextToSpeechExToshibaSettingForApp clone() {
        try {
            // super.clone copies the fields but would share the array; the loop below gives the
            // copy its own array of cloned presets.
            final PreferencesTextToSpeechExToshibaSettingForApp object = PreferencesTextToSpeechExToshibaSettingForApp.class.cast(super.clone());

            final List<TextToSpeechExToshibaProperty> textToSpeechExProperties = new ArrayList<TextToSpeechExToshibaProperty>();
            for (final TextToSpeechExToshibaProperty textToSpeechExProperty : mTextToSpeechExProperties) {
                textToSpeechExProperties.add(textToSpeechExProperty.clone());
            }
            object.mTextToSpeechExProperties = textToSpeechExProperties.toArray(new TextToSpeechExToshibaProperty[textToSpeechExProperties.size()]);

            object.mSelectedTextToSpeechExPropertyIndex = mSelectedTextToSpeechExPropertyIndex;

            return object;
        } catch (final CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Deprecated
    public final ToshibaTextToSpeechExSpeakParam getSelectedSpeechParam() {
        PreferencesTextToSpeechExToshibaSettingForApp preferencesTextToSpeechExToshibaSetting = this;
        while (preferencesTextToSpeechExToshibaSetting.mTextToSpeechExProperties == null
                || preferencesTextToSpeechExToshibaSetting.mSelectedTextToSpeechExPropertyIndex < 0
                || preferencesTextToSpeechExToshibaSetting.mSelectedTextToSpeechExPropertyIndex >= preferencesTextToSpeechExToshibaSetting.mTextToSpeechExProperties.length) {
            // The default has six presets and index 0, so this loop runs at most once. Example:
            // with six presets, an index of -1 or 7, or a null array, yields the first default
            // preset's parameters.
            preferencesTextToSpeechExToshibaSetting = getInitialPreferencesTextToSpeechExToshibaSetting();
        }
        return preferencesTextToSpeechExToshibaSetting.mTextToSpeechExProperties[preferencesTextToSpeechExToshibaSetting.mSelectedTextToSpeechExPropertyIndex].getSpeakParam();
    }

    @Deprecated
    public final int getSelectedTextToSpeechExPropertyIndex() {
        return mSelectedTextToSpeechExPropertyIndex;
    }

    @Deprecated
    public final TextToSpeechExToshibaProperty[] getTextToSpeechExProperties() {
        return mTextToSpeechExProperties;
    }

    @Deprecated
    public void save(final Context context, final ClientManager clientManager, final Locale locale) {

        final Serializer jsonSerializer = SerializerFactory.create(SerializationFormat.SIMPLEJSON_1);
        // Writes this setting as JSON, replacing the earlier value for this language on commit.
        final String ttsJson = jsonSerializer.serialize(this);
        final SharedPreferences sharedPreference = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(PREF_KEY_PREFIX + locale.getLanguage(), ttsJson);
        editor.commit();

    }

    @Deprecated
    public final void setSelectedTextToSpeechExPropertyIndex(final int selectedIndex) {
        // Clamps to -1 through the last index: with six presets, 9 becomes 5 and -3 becomes -1,
        // and with an empty array every input becomes -1.
        mSelectedTextToSpeechExPropertyIndex = Math.min(mTextToSpeechExProperties.length - 1, Math.max(-1, selectedIndex));
    }

    @Deprecated
    public final void setTextToSpeechExProperties(final TextToSpeechExToshibaProperty[] textToSpeechProperties) {
        // A new array is taken only when it is non-null and no longer than the six defaults, e.g.
        // five or six entries. More than six keeps the current array.
        if (textToSpeechProperties != null && textToSpeechProperties.length <= getInitialPreferencesTextToSpeechExToshibaSetting().getTextToSpeechExProperties().length) {
            this.mTextToSpeechExProperties = textToSpeechProperties;
        }
        // Runs even when the new array was rejected, so the index is rechecked against whichever
        // array is now held.
        if (mTextToSpeechExProperties.length == 0) {
            mSelectedTextToSpeechExPropertyIndex = -1;
        } else if (mSelectedTextToSpeechExPropertyIndex < 0 || mTextToSpeechExProperties.length <= mSelectedTextToSpeechExPropertyIndex) {
            // Example: index 4 with a new three-entry array is out of range and resets to the
            // first entry.
            mSelectedTextToSpeechExPropertyIndex = 0;
        }
    }

    /**
     * One Toshiba voice of this setting: its display name and speak parameters, stored with the
     * setting as JSON.
     */
    @Deprecated
    public static class TextToSpeechExToshibaProperty implements Cloneable {

        /**
         * Name of the preset; unlike the other five fields, it is not passed to getSpeakParam.
         */
        private String mName;
        private String mVoiceId;
        private float mPitch;
        private float mSpeed;
        private int mDepth;
        private int mVolume;

        /**
         * Leaves every field null or zero.
         */
        protected TextToSpeechExToshibaProperty() {
        }

        public TextToSpeechExToshibaProperty(final String name, final String voiceId,
                final float pitch, final float speed, final int depth, final int volume) {
            this.mName = name;
            this.mVoiceId = voiceId;
            this.mPitch = pitch;
            this.mSpeed = speed;
            this.mDepth = depth;
            this.mVolume = volume;
        }

        /**
         * Returns a new parameter object each time, so callers may change it freely.
         */
        public final ToshibaTextToSpeechExSpeakParam getSpeakParam() {
            return new ToshibaTextToSpeechExSpeakParam(mVoiceId, mPitch, mSpeed, mDepth, mVolume);
        }

        @Override
        public TextToSpeechExToshibaProperty clone() {
            try {
                // A shallow copy is enough, since every field is a String or a primitive.
                return TextToSpeechExToshibaProperty.class.cast(super.clone());
            } catch (final CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
