/*
 * Each SpeechException uses up one of the five tries and adds a one second pause, while a normal
 * return ends the loop at once.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.text_to_speech_ex.SpeechException;

/**
 * Runs a speech test with retries on a worker thread and posts the resulting state to the
 * main ui thread handler.
 *
 */
final class TtsCheckRunnable implements Runnable {
    final ChildSettingFragment settings;
    final String text;


    TtsCheckRunnable(ChildSettingFragment activity, String text) {
        this.settings = activity;
        this.text = text;
    }

    @Override
    public void run() {
        TtsState state = TtsState.STOP;
        // For example, three exceptions and then success give three pauses and the returned state,
        // while five exceptions give STOP.
        int retryCount = 5;
        do {
            try {
                state = this.settings.startSampleSpeech(this.text);
                retryCount = 0;
            }
            catch (SpeechException se) {
                retryCount--;
                state = TtsState.STOP;
                try {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } while (retryCount > 0);
        // The handler gets what=0 with the state as its object, the same message form
        // TtsStopCallback sends.
        SAgentClientChildSettingActivity.mHandler.sendMessage(
                        SAgentClientChildSettingActivity.mHandler.obtainMessage(0, state));
    }
}
