package com.draratro.csx.sagent.util.timing;

import com.draratro.csx.sagent.util.common.LogEvent;

/**
 * Writes user and service actions to the log, one line per {@link LogEvent}.
 */
public final class ActionLogger {

    private static final b.b.b_2 LOGGER = b.b.c.w(ActionLogger.class);

    private ActionLogger() {
    }

    public static void log(LogEvent event) {
        LOGGER.debug("action " + event + " at " + System.currentTimeMillis());
    }
}
