package com.draratro.csx.sagent.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Where an outside server is reached: host, protocol and named values such as the API key.
 */
public class ServerConfig {

    private final String mHostName;

    private final String mProtocol;

    private final Map<String, String> mValues;

    public ServerConfig(String hostName, String protocol, Map<String, String> values) {
        this.mHostName = hostName;
        this.mProtocol = protocol;
        this.mValues = values != null ? values : new HashMap<String, String>();
    }

    /**
     * @return host and optional port, without scheme
     */
    public String getHostName() {
        return this.mHostName;
    }

    /**
     * @return "http" or "https"
     */
    public String getProtocol() {
        return this.mProtocol;
    }

    /**
     * @return the value for this key, or null
     */
    public String get(String key) {
        return this.mValues.get(key);
    }
}
