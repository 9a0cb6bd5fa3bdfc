package com.draratro.csx.sagent.client.logger.config.impl;

import com.draratro.csx.sagent.client.logger.config.SAgentLoggerConfig;

/**
 * Config used when no SAgentLoggerConfigImpl can be loaded: one tag for every class.
 */
public class SAgentLoggerConfigDefault implements SAgentLoggerConfig {

    private static final String DEFAULT_TAG = "sagent-client";

    @Override
    public String getTag(final String className) {
        return DEFAULT_TAG;
    }
}
