package com.draratro.csx.sagent.logging.log;

/**
 * A log entry the client sends to the service, e.g. ("OOBE_STEP", "STEP00").
 */
public class SAgentClientLoggingLog {

    private final String type;

    private final String value;

    public SAgentClientLoggingLog(String type) {
        this(type, null);
    }

    public SAgentClientLoggingLog(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
