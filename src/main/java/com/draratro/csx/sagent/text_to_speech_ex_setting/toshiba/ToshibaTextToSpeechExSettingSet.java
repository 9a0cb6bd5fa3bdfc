/*
 * Supplies the Toshiba voice list on top of the generic TextToSpeechExSettingSet. load hands the
 * inherited loader the context, client id, locale, this class and a new empty instance.
 * createDefaults builds a new list of six settings whose speak parameters differ only in voice id.
 */
package com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba;

import android.content.Context;

import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSettingSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The Toshiba voices; by default six voices at pitch 1.0, speed 1.0, depth 0 and volume 75.
 */
public class ToshibaTextToSpeechExSettingSet extends TextToSpeechExSettingSet<ToshibaTextToSpeechExSetting> {

    public static ToshibaTextToSpeechExSettingSet load(final Context context, final String clientId,
            final Locale locale) {
        return load(context, clientId, locale, ToshibaTextToSpeechExSettingSet.class,
                new ToshibaTextToSpeechExSettingSet());
    }

    @Override
    protected List<ToshibaTextToSpeechExSetting> createDefaults() {
        // The result is wrapped in a new ArrayList so it can grow or shrink; a bare Arrays.asList
        // list is fixed-size and would reject add or remove.
        return new ArrayList<ToshibaTextToSpeechExSetting>(Arrays.asList(
                new ToshibaTextToSpeechExSetting("女性 (標準)", "female01", 1.0F, 1.0F, 0, 75),
                new ToshibaTextToSpeechExSetting("男性 (標準)", "male01", 1.0F, 1.0F, 0, 75),
                new ToshibaTextToSpeechExSetting("女性 (山田花子さん)", "femaleSpecial01", 1.0F, 1.0F, 0, 75),
                new ToshibaTextToSpeechExSetting("男性 (佐藤太郎さん)", "maleSpecial01", 1.0F, 1.0F, 0, 75),
                new ToshibaTextToSpeechExSetting("女性 (鈴木春子さん)", "femaleSpecial02", 1.0F, 1.0F, 0, 75),
                new ToshibaTextToSpeechExSetting("男性 (高橋一郎さん)", "maleSpecial02", 1.0F, 1.0F, 0, 75)));
    }
}
