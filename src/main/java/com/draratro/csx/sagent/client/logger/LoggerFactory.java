/*
 * Creates and caches one PrefixedLogger per class name. Each logger is tagged by a config object
 * loaded by reflection in the constructor, with SAgentLoggerConfigDefault as the fallback. Later
 * getLogger calls for the same name return the cached instance.
 */
package com.draratro.csx.sagent.client.logger;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

import com.draratro.csx.sagent.client.logger.config.SAgentLoggerConfig;
import com.draratro.csx.sagent.client.logger.config.impl.SAgentLoggerConfigDefault;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class LoggerFactory implements ILoggerFactory {

    private final ConcurrentMap<String, PrefixedLogger> loggers;
    private final SAgentLoggerConfig config;

    private static final String ACTUAL_LOGGER_CONFIG_CLASS = "com.draratro.csx.sagent.client.logger.config.impl.SAgentLoggerConfigImpl";

    private static SAgentLoggerConfig loadConfig(final String className) {

        final ClassLoader classLoader = LoggerFactory.class.getClassLoader();

        if (classLoader == null) {
            throw new RuntimeException();
        }

        try {
            final Object loaded = Class.forName(className, true, classLoader).newInstance();
            // A loaded object that is not an SAgentLoggerConfig is replaced by the default instead
            // of failing a cast.
            return (loaded instanceof SAgentLoggerConfig) ? (SAgentLoggerConfig) loaded : new SAgentLoggerConfigDefault();
        } catch (final ClassNotFoundException e) {
            /* fall through */
        } catch (final InstantiationException e) {
            /* fall through */
        } catch (final IllegalAccessException e) {
            /* fall through */
        }
        // Reached after any of the three caught reflection failures; any other exception
        // propagates to the constructor.
        return new SAgentLoggerConfigDefault();

    }

    public LoggerFactory() {
        loggers = new ConcurrentHashMap<String, PrefixedLogger>();
        config = loadConfig(ACTUAL_LOGGER_CONFIG_CLASS);
    }

    @Override
    public final Logger getLogger(final String className) {
        // Computed on every call, yet a cached logger keeps the tag it was first built with.
        final String clientTag = config.getTag(className);
        PrefixedLogger logger = loggers.get(className);
        if (logger != null) {
            return logger;
        }
        final PrefixedLogger createdLogger = new PrefixedLogger(clientTag, className);
        // If another thread stored a logger first, putIfAbsent returns that one and this one is
        // dropped, so every caller shares one instance per name.
        logger = loggers.putIfAbsent(className, createdLogger);
        return (logger != null) ? logger : createdLogger;
    }

}
