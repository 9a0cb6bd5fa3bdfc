/*
 * Uncaught-exception handler that treats only an SAgentException carrying
 * SERVICE_CONNECTION_EXCEPTION by finishing the client activity. Every other throwable goes to the
 * default handler.
 */
package com.draratro.csx.sagent.blackox.client.ui;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

final class ServiceConnectionErrorHandler implements Thread.UncaughtExceptionHandler {

    ServiceConnectionErrorHandler(SAgentClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        // The instanceof test comes first, so the cast and getErrorCode run only on
        // SAgentException instances.
        if (ex instanceof SAgentException &&
                SAgentException.class.cast(ex).getErrorCode() == SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION) {
            this.activity.finish();
        } else {
            // Handing other errors to the default handler keeps the normal crash behaviour for
            // them.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, ex);
        }
    }

    private final SAgentClientActivity activity;

}
