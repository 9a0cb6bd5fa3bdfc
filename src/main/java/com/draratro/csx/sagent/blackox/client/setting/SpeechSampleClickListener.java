/*
 * Click handler for the speech sample item that speaks a localized sample text on a new thread,
 * but only when the activity is alive and the client state is STOPPED or
 * STOPPED_RECOGNITION_INHIBITED.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.client.manager.state.ClientState;

import java.util.EnumSet;

import jp.co.draratro.agent.voicecontrol2.R;

final class SpeechSampleClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    SpeechSampleClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (fragment.isActivityAlive() && fragment.viewModel.getState2().isAnyOf(EnumSet.of(ClientState.STOPPED, ClientState.STOPPED_RECOGNITION_INHIBITED))) {
            String testCustomTTS = LocalizedText.getLocalizedString(this.fragment.mContext, R.string.main_setting_speech_sample);
            // Set to PLAY before the thread starts, so repeat clicks while PLAY start nothing; the
            // handler callback overwrites it with each TtsState message.
            if (SAgentClientChildSettingActivity.speechStatus != TtsState.PLAY) {
                SAgentClientChildSettingActivity.speechStatus = TtsState.PLAY;
                new Thread(new TtsCheckRunnable(this.fragment, testCustomTTS)).start();
            }
            // True even when a sample was already playing.
            return true;
        }
        return false;
    }
}
