package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.media.AudioManager;
import android.view.View;

import com.draratro.csx.sagent.client.widget.UiControlEditText;
import com.draratro.csx.sagent.text_to_speech_ex.SpeechException;

import java.util.Locale;

/**
 * Speaks the sentence with the selected voice. While the engine is still starting, the press is
 * ignored.
 */
final class SpeakListener implements View.OnClickListener {
    final TextToSpeechExSettingActivity activity;
    final UiControlEditText sentence;

    SpeakListener(TextToSpeechExSettingActivity activity, UiControlEditText sentence) {
        this.activity = activity;
        this.sentence = sentence;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.manager.speak(Locale.JAPAN, sentence.getText().toString(),
                    activity.settingSet.getSelectedSetting().getSpeakParam(), null, AudioManager.STREAM_MUSIC, null);
        } catch (SpeechException e) {
            /* not ready yet */
        }
    }
}
