// Stand-in for the shrunk commons-lang3 FastDateFormat (org.apache.commons.lang3.time.FastDateFormat).
package b.a.a.a.c;

import org.apache.commons.lang3.time.FastDateFormat;

import java.util.Date;
import java.util.Locale;

/**
 * Hands on to commons-lang3 FastDateFormat.
 */
public final class a_2 {

    private final FastDateFormat format;

    private a_2(final FastDateFormat format) {
        this.format = format;
    }

    /** getInstance(String, Locale). */
    public static a_2 c(final String pattern, final Locale locale) {
        return new a_2(FastDateFormat.getInstance(pattern, locale));
    }

    public String format(final Date date) {
        return format.format(date);
    }
}
