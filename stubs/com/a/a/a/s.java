// Stand-in for the shrunk Guava Strings (com.google.common.base.Strings).
package com.a.a.a;

import com.google.common.base.Strings;

/**
 * Hands on to Guava's Strings.
 */
public final class s {

    private s() {
    }

    /** isNullOrEmpty. */
    public static boolean i(final String string) {
        return Strings.isNullOrEmpty(string);
    }
}
