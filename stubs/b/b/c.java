// Stand-in for the shrunk SLF4J LoggerFactory (org.slf4j.LoggerFactory), bound to the app's client.logger.LoggerFactory.
package b.b;

/**
 * Hands out loggers from the app's own logger factory.
 */
public final class c {

    private static final a_2 FACTORY = new com.draratro.csx.sagent.client.logger.LoggerFactory();

    private c() {
    }

    /** getLogger(String). */
    public static b_2 bm(final String name) {
        return FACTORY.bm(name);
    }

    /** getLogger(Class). */
    public static b_2 w(final Class<?> clazz) {
        return bm(clazz.getName());
    }
}
