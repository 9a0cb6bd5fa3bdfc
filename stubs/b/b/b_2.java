// Stand-in for the shrunk SLF4J Logger interface (org.slf4j.Logger); only the members the app calls.
package b.b;

/**
 * Logger handed out by {@link c}.
 */
public interface b_2 {

    /** Warn-level message. */
    void bk(String msg);

    /** Warn-level message with two {} arguments. */
    void a(String format, Object arg1, Object arg2);

    /** Warn-level message with a throwable. */
    void a(String msg, Throwable t);

    /** Warn-level message with one {} argument. */
    void d(String format, Object arg);

    /** Whether the warn level is enabled. */
    boolean mw();

    void debug(String msg);

    void d(String msg);

    void warn(String msg);

    void error(String msg);
}
