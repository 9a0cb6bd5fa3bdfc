package com.draratro.csx.sagent.util.timing;

import com.draratro.csx.sagent.util.common.LogEvent;

/**
 * Writes user and service actions to the log, one line per {@link LogEvent}.
 */
public final class ActionLogger {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ActionLogger.class);

    private ActionLogger() {
    }

    public static void log(LogEvent event) {
        LOGGER.debug("action " + event + " at " + System.currentTimeMillis());
    }
}
