/*
 * Called when a spoken sample ends. It sends STOP to the shared handler, which lets a new sample
 * start, and posts a runnable that restores the play button's enabled image on the UI thread.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.widget.ImageButton;

import com.draratro.csx.sagent.text_to_speech_ex.SpeechListener;

final class SpeechCallback implements SpeechListener {
    final AlarmSetFragment fragment;
    final ImageButton button;

    SpeechCallback(AlarmSetFragment outer, ImageButton btn) {
        this.fragment = outer;
        this.button = btn;
    }

    @Override
    public void onSpeechFinished() {
        SAgentClientAlarmSetActivity.mHandler.sendMessage(SAgentClientAlarmSetActivity.mHandler.obtainMessage(0, PlaybackState.STOP));

        // 再生完了後にImeageButtonを元に戻す
        button.post(new EnableButtonRunnable(this));
    }
}
