package com.draratro.csx.sagent.recipe.communication.api.a1;

import com.draratro.csx.sagent.recipe.common.api.HistoryItem;

/**
 * History item of a call: the number and when.
 */
public class CallHistoryItem implements HistoryItem {

    /** Phone number */
    private String mPhoneNumber;

    /** Time of the call [msec], or null if unknown */
    private Long mCallTime;

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public Long getCallTime() {
        return mCallTime;
    }
}
