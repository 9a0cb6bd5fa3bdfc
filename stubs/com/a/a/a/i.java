// Stand-in for the shrunk Guava Preconditions (com.google.common.base.Preconditions).
package com.a.a.a;

import com.google.common.base.Preconditions;

/**
 * Hands on to Guava's Preconditions.
 */
public final class i {

    private i() {
    }

    /** checkNotNull. */
    public static <T> T E(final T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkArgument. */
    public static void x(final boolean expression) {
        Preconditions.checkArgument(expression);
    }
}
