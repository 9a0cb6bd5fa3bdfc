package com.draratro.mic.view;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Backgrounds of the mic button for its on, off and pressed states.
 */
final class MicResources {

    static final int mic_on = R.drawable.mic_on;
    static final int mic_off = R.drawable.mic_off;
    static final int sagent_mic_on = R.drawable.sagent_mic_on;
    static final int sagent_mic_off = R.drawable.sagent_mic_off;
    static final int sagent_pressed = R.drawable.sagent_pressed;

    private MicResources() {
    }
}
