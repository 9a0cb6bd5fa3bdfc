package com.draratro.csx.sagent.util.common;

/**
 * Update state of one client app and where to get the update.
 */
public class SAgentClientUpdateInfo {

    /**
     * How the installed client relates to the latest one. The names are stored in the
     * preferences, so they must not be renamed.
     */
    public enum ClientCompatibility {
        UNKNOWN,
        LATEST_VERSION,
        NEW_VERSION_AVAILABLE,
        REQUIRE_UPDATE
    }

    private ClientCompatibility compatibility;

    private String clientUpdateUri;

    public ClientCompatibility getCompatibility() {
        return this.compatibility;
    }

    /**
     * @return the page that offers the update
     */
    public String getClientUpdateUri() {
        return this.clientUpdateUri;
    }
}
