/*
 * Wraps the Android SLF4J adapter under a client tag and puts the class name before each warn
 * message, e.g. "Foo : disk full" for class "Foo". Only the warn methods shown add the prefix;
 * other levels reach the adapter unchanged.
 */
package com.draratro.csx.sagent.client.logger;

import org.slf4j.impl.AndroidLoggerAdapter;

public final class PrefixedLogger extends AndroidLoggerAdapter {

    private String mClassName;

    PrefixedLogger(final String clientTag, final String className) {
        super(clientTag);
        // The separator is appended once here, so each message needs only one concatenation.
        mClassName = className + " : ";
    }

    @Override
    public final void warn(final String format, final Object arg1, final Object arg2) {
        // The prefix is built only when super.isWarnEnabled() returns true; the other overrides
        // follow the same rule.
        if (super.isWarnEnabled()) {
            super.warn(mClassName + format, arg1, arg2);
        }
    }

    @Override
    public final void warn(final String msg, final Throwable t) {
        if (super.isWarnEnabled()) {
            super.warn(mClassName + msg, t);
        }
    }

    @Override
    public final void warn(String msg) {
        if (super.isWarnEnabled()) {
            super.warn(mClassName + msg);
        }
    }

    @Override
    public final void warn(final String format, Object arg) {
        if (super.isWarnEnabled()) {
            super.warn(mClassName + format, arg);
        }
    }

    @Override
    public final boolean isWarnEnabled() {
        return super.isWarnEnabled();
    }

}
