/*
 * Gives short names to the three layout resource ids of the settings screen: the activity, the
 * spinner's item row and its drop-down row.
 */
package com.draratro.csx.sagent.client.text_to_speech_ex_setting;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Layouts of the text-to-speech settings screen.
 */
final class Layouts {

    static final int activity_text_to_speech_ex_setting = R.layout.activity_text_to_speech_ex_setting;
    static final int ssd_spinner_multiline_item = R.layout.ssd_spinner_multiline_item;
    static final int ssd_spinner_multiline_dropdown_item = R.layout.ssd_spinner_multiline_dropdown_item;

    /**
     * Not instantiable; the class only holds constants.
     */
    private Layouts() {
    }
}
