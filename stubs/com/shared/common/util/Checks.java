// Stand-in for the outside Checks utility, a facade over Guava Preconditions.checkNotNull.
package com.shared.common.util;

import com.google.common.base.Preconditions;

/**
 * Argument checks.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T notNull(final T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
