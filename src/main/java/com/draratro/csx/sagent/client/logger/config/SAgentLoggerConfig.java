package com.draratro.csx.sagent.client.logger.config;

/**
 * Chooses the log tag for the loggers that LoggerFactory hands out.
 */
public interface SAgentLoggerConfig {
    /**
     * Returns the tag under which the logger for the given class writes.
     */
    String getTag(String className);
}
