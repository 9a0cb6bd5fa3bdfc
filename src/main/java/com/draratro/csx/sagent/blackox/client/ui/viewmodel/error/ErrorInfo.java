package com.draratro.csx.sagent.blackox.client.ui.viewmodel.error;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds an error code and an optional date. The date is copied on the way in and out, so a Date
 * passed to setDate or returned by getDate can't change the stored one.
 */
public final class ErrorInfo implements Serializable {

    /**
     * Date of this error information
     */
    private Date date;

    /**
     * The constructor does no null check, so this may be null. It is the same value getErrorCode
     * returns.
     */
    public final SAgentErrorCode mErrorCode;

    /**
     * constructor
     * @param errorCode SAgentErrorCode contained in this ErrorInfo
     */
    public ErrorInfo(final SAgentErrorCode errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * @return copy of the date of this error information, or null
     */
    public final Date getDate() {
        // Each call returns a new copy, so a caller changing the result never changes this error's
        // date.
        return null != this.date ? (Date) this.date.clone() : null;
    }

    /**
     * @return SAgentErrorCode contained in this ErrorInfo
     */
    public final SAgentErrorCode getErrorCode() {
        return mErrorCode;
    }

    /**
     * Stores a copy of the given date; null is ignored.
     * @param date date of this error information
     */
    public final void setDate(final Date date) {
        if (null != date) {
            this.date = (Date) date.clone();
        }
    }
}
