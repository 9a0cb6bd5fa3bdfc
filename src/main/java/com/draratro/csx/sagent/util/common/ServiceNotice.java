package com.draratro.csx.sagent.util.common;

import java.util.List;

/**
 * Notices from the service, shown as notifications and spoken.
 */
public class ServiceNotice {

    /** Whether the notices could be fetched. */
    public enum ResultType {
        SUCCEEDED,
        FAILED
    }

    private ResultType result;

    private List<ServiceNoticeItem> itemList;

    public ServiceNotice(ResultType result, List<ServiceNoticeItem> itemList) {
        this.result = result;
        this.itemList = itemList;
    }

    public ResultType getResult() {
        return this.result;
    }

    public List<ServiceNoticeItem> getItemList() {
        return this.itemList;
    }
}
