/*
 * Stores the chosen speech recognizer type as an int DebugPreference. The three radio buttons in
 * the group write 0, 1 and 2, in the order tested below.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import android.widget.RadioGroup;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.preference.PreferenceWriter;

import jp.co.draratro.agent.voicecontrol2.R;

final class SpeechRecognizerTypeListener implements RadioGroup.OnCheckedChangeListener {

    SpeechRecognizerTypeListener(final DebugSettingActivity debugWidgetSettingActivity,
            final PreferenceWriter preferenceWriter) {
        this.activity = debugWidgetSettingActivity;
        this.preferenceWriter = preferenceWriter;
    }

    /**
     * 音声認識タイプの選択肢変更
     */
    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final String message = "set SpeechRecognizerType:" + group.getCheckedRadioButtonId();
        // The group's checked id is read rather than the checkedId argument. Any id outside the
        // three buttons, including -1 when nothing is checked, writes nothing.
        final int checkedRadioButtonId = group.getCheckedRadioButtonId();
        if (R.id.defaultRadio == checkedRadioButtonId) {
            this.preferenceWriter.write(DebugPreference.class,
                    "select_speech_recognizer_type_key", 0);// デフォルト
        } else if (R.id.googleRadio == checkedRadioButtonId) {
            this.preferenceWriter.write(DebugPreference.class,
                    "select_speech_recognizer_type_key", 1);// Google認識
        } else if (R.id.nuanceRadio == checkedRadioButtonId) {
            this.preferenceWriter.write(DebugPreference.class,
                    "select_speech_recognizer_type_key", 2);// Nuance認識
        }
    }

    private final DebugSettingActivity activity;

    private final PreferenceWriter preferenceWriter;

}
