// Stand-in for the shrunk SLF4J Android adapter (slf4j-android AndroidLoggerAdapter), writing through android.util.Log.
package b.b.b;

import android.util.Log;

import b.b.b_2;

/**
 * Logger that writes to android.util.Log under one tag. The shrunk level (bk, a, d with arguments)
 * is written as warn.
 */
public class a_2 implements b_2 {

    private final String tag;

    protected a_2(final String tag) {
        this.tag = tag;
    }

    @Override
    public void bk(final String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void a(final String format, final Object arg1, final Object arg2) {
        Log.w(tag, format(format, arg1, arg2));
    }

    @Override
    public void a(final String msg, final Throwable t) {
        Log.w(tag, msg, t);
    }

    @Override
    public void d(final String format, final Object arg) {
        Log.w(tag, format(format, arg));
    }

    @Override
    public boolean mw() {
        return Log.isLoggable(tag, Log.WARN);
    }

    @Override
    public void debug(final String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void d(final String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void warn(final String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void error(final String msg) {
        Log.e(tag, msg);
    }

    /** Puts each argument in place of the next "{}". */
    private static String format(final String format, final Object... args) {
        final StringBuilder out = new StringBuilder();
        int from = 0;
        for (final Object arg : args) {
            final int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(format, from, at).append(arg);
            from = at + 2;
        }
        return out.append(format.substring(from)).toString();
    }
}
