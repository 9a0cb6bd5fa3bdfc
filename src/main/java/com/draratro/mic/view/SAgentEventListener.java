package com.draratro.mic.view;

/**
 * Receives touches on the mic button.
 */
public interface SAgentEventListener {

    /**
     * @param action 1 on touch down, 2 on touch up
     */
    void onMicTouchEvent(int action);
}
