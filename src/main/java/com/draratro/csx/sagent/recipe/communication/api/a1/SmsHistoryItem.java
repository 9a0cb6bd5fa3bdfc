package com.draratro.csx.sagent.recipe.communication.api.a1;

import com.draratro.csx.sagent.recipe.common.api.HistoryItem;

/**
 * History item of a message marked as read: its id and date.
 */
public class SmsHistoryItem implements HistoryItem {

    /** Message id */
    private String mMessageId;

    /** Date of the message [msec] */
    private long mDate;

    public String getMessageId() {
        return mMessageId;
    }

    public Long getDate() {
        return mDate;
    }
}
