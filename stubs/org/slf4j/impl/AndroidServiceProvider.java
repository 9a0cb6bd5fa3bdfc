// Stand-in for slf4j-android's binding: SLF4J hands out the loggers of the app's client.logger.LoggerFactory.
package org.slf4j.impl;

import com.draratro.csx.sagent.client.logger.LoggerFactory;

import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.NOPMDCAdapter;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

/**
 * Named in META-INF/services, where SLF4J looks for its provider.
 */
public final class AndroidServiceProvider implements SLF4JServiceProvider {

    private ILoggerFactory loggerFactory;

    private IMarkerFactory markerFactory;

    private MDCAdapter mdcAdapter;

    @Override
    public ILoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    @Override
    public IMarkerFactory getMarkerFactory() {
        return markerFactory;
    }

    @Override
    public MDCAdapter getMDCAdapter() {
        return mdcAdapter;
    }

    @Override
    public String getRequestedApiVersion() {
        return "2.0.99";
    }

    @Override
    public void initialize() {
        loggerFactory = new LoggerFactory();
        markerFactory = new BasicMarkerFactory();
        mdcAdapter = new NOPMDCAdapter();
    }
}
