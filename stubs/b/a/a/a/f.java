// Stand-in for the shrunk commons-lang3 StringUtils (org.apache.commons.lang3.StringUtils).
package b.a.a.a;

import org.apache.commons.lang3.StringUtils;

/**
 * Hands on to commons-lang3 StringUtils.
 */
public final class f {

    private f() {
    }

    /** join(Iterable, String). */
    public static String a(final Iterable<?> iterable, final String separator) {
        return StringUtils.join(iterable, separator);
    }
}
