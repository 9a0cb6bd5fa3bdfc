/*
 * Finishes the activity it holds when the view it is set on is clicked.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import android.view.View;

/**
 * Closes the screen.
 */
final class BackListener implements View.OnClickListener {
    final TextToSpeechExSettingActivity activity;

    BackListener(TextToSpeechExSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
