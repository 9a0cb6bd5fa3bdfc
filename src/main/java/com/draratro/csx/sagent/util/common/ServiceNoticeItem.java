package com.draratro.csx.sagent.util.common;

/**
 * One notice: id (used to notify each notice once), title, text and the page it links to.
 */
public class ServiceNoticeItem {

    private long id;

    private String title;

    private String description;

    private String url;

    public ServiceNoticeItem(long id, String title, String description, String url) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUrl() {
        return this.url;
    }
}
