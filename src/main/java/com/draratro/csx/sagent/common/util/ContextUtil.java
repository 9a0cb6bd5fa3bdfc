/*
 * Holds one process-wide context, replaced on every update.
 */
package com.draratro.csx.sagent.common.util;

import android.content.Context;

/**
 * Keeps the application context last handed in.
 */
public final class ContextUtil {

    private static Context sContext;

    private ContextUtil() {
    }

    public static synchronized void update(Context context) {
        // Prefers the application context, else keeps the argument itself; null stores null.
        sContext = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
