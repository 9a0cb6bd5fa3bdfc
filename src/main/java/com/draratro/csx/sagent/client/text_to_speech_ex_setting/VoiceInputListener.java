/*
 * Opens the platform speech recognizer on a click; the recognized text comes back to the
 * activity's onActivityResult under request code 0.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Asks the speech recognizer for a sentence; onActivityResult (request 0) puts it in the field.
 */
final class VoiceInputListener implements View.OnClickListener {
    final TextToSpeechExSettingActivity activity;

    VoiceInputListener(TextToSpeechExSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model is the recognizer's model for general dictation rather than search
        // queries.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        activity.startActivityForResult(intent, 0);
    }
}
