package com.draratro.csx.sagent.client.manager.state;

import java.util.EnumSet;

/**
 * State of the client session as the service reports it.
 */
public enum ClientState {
    UNINITIALIZED,
    STOPPED,
    STOPPED_RECOGNITION_INHIBITED,
    RECOGNIZING,
    PROCESSING,
    SPEAKING,
    SPEAKING_RECOGNITION_INHIBITED;

    public boolean isIn(EnumSet<ClientState> states) {
        return states.contains(this);
    }

    public boolean isAnyOf(EnumSet<ClientState> states) {
        return isIn(states);
    }
}
