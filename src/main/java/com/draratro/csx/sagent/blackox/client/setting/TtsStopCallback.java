/*
 * Speech listener that posts TtsState.STOP as message 0 to the settings activity's static handler
 * once the sample speech finishes, the same form TtsCheckRunnable posts.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.text_to_speech_ex.SpeechListener;

final class TtsStopCallback implements SpeechListener {
    final ChildSettingFragment settings;


    TtsStopCallback(ChildSettingFragment parent) {
        settings = parent;
    }

    @Override
    public void onSpeechFinished() {
        SAgentClientChildSettingActivity.mHandler.sendMessage(
                        SAgentClientChildSettingActivity.mHandler.obtainMessage(0, TtsState.STOP));
    }
}
