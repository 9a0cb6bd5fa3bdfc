package com.draratro.csx.sagent.client.logger;

import b.b.b.a_2;

/**
 * Every message passed on to the superclass gets "ClassName : " put in front of it.
 */
public final class PrefixedLogger extends a_2 {

    private String mClassName;

    PrefixedLogger(final String clientTag, final String className) {
        super(clientTag);
        // The separator is stored once, e.g. "Foo" becomes "Foo : ", so each call only
        // concatenates.
        mClassName = className + " : ";
    }

    @Override
    public final void a(final String format, final Object arg1, final Object arg2) {
        // The prefix is built only when super.mw() returns true; the other overrides follow the
        // same rule.
        if (super.mw()) {
            super.a(mClassName + format, arg1, arg2);
        }
    }

    @Override
    public final void a(final String msg, final Throwable t) {
        if (super.mw()) {
            super.a(mClassName + msg, t);
        }
    }

    @Override
    public final void bk(String msg) {
        if (super.mw()) {
            super.bk(mClassName + msg);
        }
    }

    @Override
    public final void d(final String format, Object arg) {
        if (super.mw()) {
            super.d(mClassName + format, arg);
        }
    }

    @Override
    public final boolean mw() {
        return super.mw();
    }

}
