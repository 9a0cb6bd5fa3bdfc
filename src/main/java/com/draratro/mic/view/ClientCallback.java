package com.draratro.mic.view;

/**
 * Implemented by the screen hosting SAgentView. Mic touches arrive through SAgentEventListener.
 */
public interface ClientCallback extends SAgentEventListener {

    /**
     * The info button was clicked.
     */
    void showDefaultView();

    /**
     * The agent has appeared.
     */
    void onBackgroundTask();

    /**
     * The agent has moved into place.
     */
    void onTimeout();
}
