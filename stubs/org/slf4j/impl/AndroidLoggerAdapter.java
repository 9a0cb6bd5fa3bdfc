// Stand-in for slf4j-android's AndroidLoggerAdapter (org.slf4j.impl.AndroidLoggerAdapter), which the library
// keeps package-private, so the app's PrefixedLogger can't extend the real one; it writes through android.util.Log.
package org.slf4j.impl;

import android.util.Log;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

/**
 * Logger that writes to android.util.Log under one tag. Warn is on as Log.isLoggable says; the
 * other levels are always on.
 */
public class AndroidLoggerAdapter extends LegacyAbstractLogger {

    private final String tag;

    protected AndroidLoggerAdapter(final String tag) {
        this.tag = tag;
        this.name = tag;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return Log.isLoggable(tag, Log.WARN);
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    protected void handleNormalizedLoggingCall(final Level level, final Marker marker, final String messagePattern,
            final Object[] arguments, final Throwable throwable) {
        final int priority;
        switch (level) {
            case ERROR:
                priority = Log.ERROR;
                break;
            case WARN:
                priority = Log.WARN;
                break;
            case INFO:
                priority = Log.INFO;
                break;
            case DEBUG:
                priority = Log.DEBUG;
                break;
            default:
                priority = Log.VERBOSE;
                break;
        }
        String message = MessageFormatter.basicArrayFormat(messagePattern, arguments);
        if (throwable != null) {
            message += '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, message);
    }
}
