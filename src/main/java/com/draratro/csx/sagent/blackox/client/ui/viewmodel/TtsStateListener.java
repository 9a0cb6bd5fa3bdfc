package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;
import com.draratro.csx.sagent.text_to_speech_ex.TtsEventListener;

/**
 * Listener for TTS state changes.
 */
final class TtsStateListener implements TtsEventListener {

    final SAgentClientViewModel viewModel;

    /**
     * Instantiates a new tts state listener.
     *
     * @param viewModel the view model
     */
    TtsStateListener(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /*
     * (non-Javadoc)
     * @see com.draratro.csx.sagent.text_to_speech_ex.TtsEventListener#onTtsStart()
     */
    @Override
    public final void onTtsStart() {
        // Nothing to be done
    }

    /*
     * (non-Javadoc)
     * @see com.draratro.csx.sagent.text_to_speech_ex.TtsEventListener#onTtsEnd()
     */
    @Override
    public final void onTtsEnd() {
        // Nothing to be done
    }

    /*
     * (non-Javadoc)
     * @see com.draratro.csx.sagent.text_to_speech_ex.TtsEventListener#onTtsEnabledChanged(
     * boolean)
     */
    @Override
    public final void onTtsEnabledChanged(boolean mTtsEnabled) {
        // Any change to the TTS-enabled flag restarts the app with the current language, whatever
        // the new value is.
        SettingUtil.restartWithLanguage(viewModel.mContext);
    }
}
