/*
 * Runs on a worker thread and asks the view model to speak the sample text, retrying when
 * SpeechException is thrown. It then sends the resulting PlaybackState to the shared handler,
 * which updates the shared play state.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.Activity;
import android.widget.ImageButton;

import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.text_to_speech_ex.SpeechException;

final class SpeakRunnable implements Runnable {
    final AlarmSetFragment fragment;
    final String text;
    final ImageButton button;

    SpeakRunnable(AlarmSetFragment outer, String str, ImageButton btn) {
        this.fragment = outer;
        this.text = str;
        this.button = btn;
    }

    @Override
    public void run() {
        PlaybackState state = null;
        // Allows at most five attempts. Each SpeechException lowers i and waits one second, and
        // success sets i to 0. Example: three failures and then a success make four calls and end
        // in PLAY; five failures end in STOP.
        int i = 5;
        do {
            try {
                Activity activity = fragment.getActivity();
                // A detached fragment ends the loop with STOP, so the handler still clears the
                // shared play state.
                if (activity == null) {
                    state = PlaybackState.STOP;
                    break;
                }
                ((SAgentClientApplication)activity.getApplication())
                        .getViewModel().speakText(text, new SpeechCallback(fragment, button));
                i = 0;
                state = PlaybackState.PLAY;
            } catch (SpeechException e) {
                i--;
                state = PlaybackState.STOP;
                try {
                    // Wait before the next attempt.
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag and continues the loop. Later sleeps then throw
                    // at once, so the remaining retries run without waiting.
                    Thread.currentThread().interrupt();
                }
            }
        } while (i > 0);

        // Reports PLAY or STOP to AlarmSetHandlerCallback. After a PLAY, SpeechCallback sends STOP
        // when speaking ends.
        SAgentClientAlarmSetActivity.mHandler
                .sendMessage(SAgentClientAlarmSetActivity.mHandler.obtainMessage(0, state));

    }
}
