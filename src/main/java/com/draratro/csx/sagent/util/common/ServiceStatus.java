package com.draratro.csx.sagent.util.common;

/**
 * State of the agent service, e.g. an outage, with a text and a page to show the user.
 */
public class ServiceStatus {

    /** Kind of status. */
    public enum StatusType {
        SERVICE_OUTAGE
    }

    private StatusType statusType;

    private String url;

    private String title;

    private String description;

    public StatusType getStatusType() {
        return this.statusType;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }
}
