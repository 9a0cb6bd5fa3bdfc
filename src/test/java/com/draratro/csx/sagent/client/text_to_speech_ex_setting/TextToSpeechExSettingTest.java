/*
 * Drives the voice-tuning screen through its agent spinner, pitch and speed seek bars and Reset
 * and Speak buttons, then checks the spoken text and voice id. It then destroys the screen and
 * opens it again to see that the agent, pitch and speed were kept.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechExSettingTest {
    /** The male voice's pitch dragged to 1.06 is spoken with and kept; Reset puts the speed back to 1.00. */
    @Test
    public void voiceTuningIsSpokenAndKept() {
        ActivityController<TextToSpeechExSettingActivity> screen = open();
        Activity activity = screen.get();
        ((Spinner) activity.findViewById(ViewIds.Spinner_Agents)).setSelection(1);
        // Idling lets the spinner's selection reach its listener before the seek bars are moved.
        User.idle();
        SeekBar pitch = activity.findViewById(ViewIds.SeekBar_Pitch);
        // The listener is called directly with fromUser true, as a drag would call it; progress 30
        // is the value later shown as 1.06.
        shadowOf(pitch).getOnSeekBarChangeListener().onProgressChanged(pitch, 30, true);
        SeekBar speed = activity.findViewById(ViewIds.SeekBar_Speed);
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 90, true);
        // Reset overrides the speed of 90 set just before, putting the bar at 40, shown as 1.00.
        activity.findViewById(ViewIds.Button_Speed_Reset).performClick();
        assertEquals(40, speed.getProgress());
        ((EditText) activity.findViewById(ViewIds.EditText_Sentence)).setText("こんにちは");
        activity.findViewById(ViewIds.Button_Speak).performClick();
        assertEquals("こんにちは", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Agent position 1 speaks with voiceId male01.
        assertEquals("male01", ShadowTextToSpeech.getLastParams().getString("voiceId"));
        // The full pause, stop and destroy sequence runs so any saving done on the way down
        // happens before the screen is reopened.
        screen.pause().stop().destroy();

        Activity again = open().get();
        // The second open must restore agent 1, pitch 1.06 and speed 1.00 from what the first one
        // kept.
        assertEquals(1, ((Spinner) again.findViewById(ViewIds.Spinner_Agents)).getSelectedItemPosition());
        assertEquals("1.06", ((TextView) again.findViewById(ViewIds.TextView_Pitch_Current)).getText().toString());
        assertEquals("1.00", ((TextView) again.findViewById(ViewIds.TextView_Speed_Current)).getText().toString());
        assertEquals(40, ((SeekBar) again.findViewById(ViewIds.SeekBar_Speed)).getProgress());
    }

    private static ActivityController<TextToSpeechExSettingActivity> open() {
        // setup() creates, starts and resumes the activity.
        ActivityController<TextToSpeechExSettingActivity> screen =
                Robolectric.buildActivity(TextToSpeechExSettingActivity.class).setup();
        // Robolectric has no engine to call onInit, so the TextToSpeech the screen just made is
        // answered with SUCCESS here.
        User.ttsEngineAnswers();
        return screen;
    }
}
