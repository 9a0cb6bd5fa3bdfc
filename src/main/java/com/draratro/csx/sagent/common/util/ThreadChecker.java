package com.draratro.csx.sagent.common.util;

import android.os.Looper;

/**
 * Checks on which thread code runs. A failed check is logged and does not stop the app.
 */
public final class ThreadChecker {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ThreadChecker.class);

    private ThreadChecker() {
    }

    /**
     * Logs a warning with the caller's stack when called on the UI thread.
     */
    public static void assertNonUiThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LOGGER.warn("called on the UI thread", new IllegalStateException("UI thread"));
        }
    }
}
