/*
 * Gives the view package short, package-private names for the drawable resource ids of the agent
 * face and its info button. Callers read these constants rather than the generated R class
 * directly.
 */
package com.draratro.mic.view;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * Drawables of the agent face: GL textures (in the order GlRenderer loads them) and the info button.
 */
final class DrawableIds {

    /**
     * The ten face textures run from here to sagent_s; the class comment ties their order to the
     * renderer's load order, so a new texture goes in at the matching position.
     */
    static final int sagent_front_l = R.drawable.sagent_front_l;
    static final int sagent_front_r = R.drawable.sagent_front_r;
    static final int sagent_back_l = R.drawable.sagent_back_l;
    static final int sagent_back_r = R.drawable.sagent_back_r;
    static final int sagent_eye_l = R.drawable.sagent_eye_l;
    static final int sagent_eye_r = R.drawable.sagent_eye_r;
    static final int sagent_page_b = R.drawable.sagent_page_b;
    static final int sagent_front = R.drawable.sagent_front;
    static final int sagent_back = R.drawable.sagent_back;
    static final int sagent_s = R.drawable.sagent_s;
    static final int i_pressed_padding = R.drawable.i_pressed_padding;
    static final int btn_info_stateful = R.drawable.btn_info_stateful;

    /**
     * A private constructor keeps outside code from creating this holder of constants.
     */
    private DrawableIds() {
    }
}
