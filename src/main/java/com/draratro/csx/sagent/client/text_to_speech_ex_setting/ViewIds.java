/*
 * Gathers the layout view ids of the voice settings screen in one place, copied from the generated
 * R class, so the activity and its listeners look up widgets through these constants. Pitch,
 * speed, depth and volume each have the same five ids: minimum label, maximum label, current value
 * label, seek bar and reset button.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * View ids of the text-to-speech settings screen.
 */
final class ViewIds {

    /**
     * Spinner_Agents stands apart from the four value groups that follow.
     */
    static final int Spinner_Agents = R.id.Spinner_Agents;
    static final int TextView_Pitch_Minimum = R.id.TextView_Pitch_Minimum;
    static final int TextView_Pitch_Maximum = R.id.TextView_Pitch_Maximum;
    static final int TextView_Pitch_Current = R.id.TextView_Pitch_Current;
    static final int SeekBar_Pitch = R.id.SeekBar_Pitch;
    static final int Button_Pitch_Reset = R.id.Button_Pitch_Reset;
    static final int TextView_Speed_Minimum = R.id.TextView_Speed_Minimum;
    static final int TextView_Speed_Maximum = R.id.TextView_Speed_Maximum;
    static final int TextView_Speed_Current = R.id.TextView_Speed_Current;
    static final int SeekBar_Speed = R.id.SeekBar_Speed;
    static final int Button_Speed_Reset = R.id.Button_Speed_Reset;
    static final int TextView_Depth_Minimum = R.id.TextView_Depth_Minimum;
    static final int TextView_Depth_Maximum = R.id.TextView_Depth_Maximum;
    static final int TextView_Depth_Current = R.id.TextView_Depth_Current;
    static final int SeekBar_Depth = R.id.SeekBar_Depth;
    static final int Button_Depth_Reset = R.id.Button_Depth_Reset;
    static final int TextView_Volume_Minimum = R.id.TextView_Volume_Minimum;
    static final int TextView_Volume_Maximum = R.id.TextView_Volume_Maximum;
    static final int TextView_Volume_Current = R.id.TextView_Volume_Current;
    static final int SeekBar_Volume = R.id.SeekBar_Volume;
    static final int Button_Volume_Reset = R.id.Button_Volume_Reset;
    /**
     * EditText_Sentence is the field whose text the speak action sends to the engine, and which
     * voice input fills.
     */
    static final int EditText_Sentence = R.id.EditText_Sentence;
    static final int Button_Sentence_Voice = R.id.Button_Sentence_Voice;
    static final int Button_Speak = R.id.Button_Speak;
    static final int Button_Back = R.id.Button_Back;

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private ViewIds() {
    }
}
