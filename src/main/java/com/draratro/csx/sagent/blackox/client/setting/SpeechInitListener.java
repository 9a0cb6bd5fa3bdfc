/*
 * Speech engine init callback for the child settings fragment. Failure closes the hosting activity
 * if it is still alive. Completion, whatever its success flag, starts a worker thread that loads
 * languages and settings.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechInitListener;

/**
 * Text to speech initialization listener including callback for loading a list of
 * compatible languages.
 */
final class SpeechInitListener implements TextToSpeechInitListener {
    final ChildSettingFragment settings;

    SpeechInitListener(ChildSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onInitFailed() {
        if (settings.isActivityAlive()) {
            settings.getActivity().finish();
        }
    }

    @Override
    public void onInitialized(boolean success) {
        new Thread(new SpeechSpeedInitRunnable(this)).start();
    }

    @Override
    public void onShutdown() {

    }
}
