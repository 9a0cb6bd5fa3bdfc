package com.draratro.csx.sagent.util.perf;

import android.os.SystemClock;

import com.draratro.csx.sagent.util.common.LogEvent;

/**
 * Writes performance marks to the log: the event and the time since boot in milliseconds.
 */
public final class PerformanceLog {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(PerformanceLog.class);

    private PerformanceLog() {
    }

    public static void mark(LogEvent event) {
        LOGGER.debug("perf " + event + " " + SystemClock.elapsedRealtime() + "ms");
    }
}
