// Stand-in for the outside StringChecks utility, a facade over Guava Strings.isNullOrEmpty.
package com.common.util.text;

import com.google.common.base.Strings;

/**
 * String checks.
 */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean isNullOrEmpty(final String string) {
        return Strings.isNullOrEmpty(string);
    }
}
