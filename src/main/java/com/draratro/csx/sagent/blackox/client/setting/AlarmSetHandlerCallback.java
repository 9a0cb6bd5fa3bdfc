/*
 * Runs on the shared Handler for messages from SpeakRunnable and SpeechCallback. It stores the
 * PlaybackState carried in msg.obj as the shared play state, and shows a short reading toast when
 * that state is PLAY.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import jp.co.draratro.agent.voicecontrol2.R;

final class AlarmSetHandlerCallback implements Handler.Callback {
    final AlarmSetFragment parent;

    AlarmSetHandlerCallback(AlarmSetFragment outer) {
        this.parent = outer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj must be a PlaybackState or null; a null value counts as not playing.
        SAgentClientAlarmSetActivity.playState = (PlaybackState)msg.obj;

        if (SAgentClientAlarmSetActivity.playState == PlaybackState.PLAY) {
            Toast.makeText(parent.getActivity().getApplicationContext(),
                    parent.getString(R.string.main_setting_item_sample_reading),
                    Toast.LENGTH_SHORT).show();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
