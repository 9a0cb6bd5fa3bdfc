package com.draratro.mic.view;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Texts shown above the agent face.
 */
final class StringIds {

    static final int top_text_1 = R.string.top_text_1;
    static final int top_text_2 = R.string.top_text_2;

    private StringIds() {
    }
}
