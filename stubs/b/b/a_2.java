// Stand-in for the shrunk SLF4J ILoggerFactory (org.slf4j.ILoggerFactory).
package b.b;

/**
 * Source of named loggers; the app's binding is client.logger.LoggerFactory.
 */
public interface a_2 {

    b_2 bm(String name);
}
