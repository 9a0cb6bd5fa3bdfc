/*
 * Picks the log tag by substring match, so any class name containing the blackox client package,
 * not only one starting with it, gets the blackox tag; every other name gets the default tag.
 */
package com.draratro.csx.sagent.client.logger.config.impl;

public class SAgentLoggerConfigImpl extends SAgentLoggerConfigDefault {

    private static final String DEFAULT_TAG = "sagent-client";

    private static final String CLIENT_BLACKOX_TAG = "sagent-blackox";

    private static final String CLIENT_BLACKOX_PACKAGE_NAME = "com.draratro.csx.sagent.blackox.client";

    @Override
    public String getTag(final String className) {

        return (className.contains(CLIENT_BLACKOX_PACKAGE_NAME)) ? CLIENT_BLACKOX_TAG : DEFAULT_TAG;
    }

}
