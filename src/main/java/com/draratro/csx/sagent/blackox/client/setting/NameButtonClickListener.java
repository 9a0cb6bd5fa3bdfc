/*
 * Speaks a sample greeting built from the name typed in the nickname dialog when its play button
 * is tapped. It sets the shared playback state to PLAY and shows the active button image, then
 * starts SpeakRunnable on a new thread. Taps do nothing while the field is empty or a sample is
 * already playing.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;

import jp.co.draratro.agent.voicecontrol2.R;

final class NameButtonClickListener implements View.OnClickListener {
    final NameClickListener parent;
    final View dialogView;
    final ImageButton button;

    NameButtonClickListener(NameClickListener outer, final View view, final ImageButton btn) {
        this.parent = outer;
        this.dialogView = view;
        this.button = btn;
    }

    @Override
    public void onClick(View v) {
        // EditText取得
        EditText editName = (EditText)dialogView.findViewById(R.id.edit_name);
        if ((editName != null) && (editName.length() > 0)) {
            String arg = editName.getText().toString();
            String format = LocalizedText.getLocalizedString(parent.appContext, R.string.dialog_greeting_read_talk);
            // The text in the field replaces the placeholder of the localized greeting format.
            final String targetStr = String.format(format, arg).toString();
            // PLAY is set here, before the thread starts, so a second tap cannot start another
            // reading. AlarmSetHandlerCallback later overwrites the state with the outcome.
            if (SAgentClientAlarmSetActivity.playState != PlaybackState.PLAY) {
                SAgentClientAlarmSetActivity.playState = PlaybackState.PLAY;
                button.setImageResource(R.drawable.croft_rename_active);
                new Thread(new SpeakRunnable(parent.fragment, targetStr, button)).start();
            }
        }
    }

}
