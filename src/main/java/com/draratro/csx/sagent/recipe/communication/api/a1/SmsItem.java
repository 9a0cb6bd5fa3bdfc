package com.draratro.csx.sagent.recipe.communication.api.a1;

/**
 * A received message to read out.
 */
public class SmsItem {

    /** Sender's display name */
    private String mName;

    /** Sender's given name */
    private String mFirstName;

    /** Sender's family name */
    private String mLastName;

    /** Sender's address */
    private String mAddress;

    /** Body */
    private String mBody;

    /** Time received [msec] */
    private long mDate;

    public String getName() {
        return mName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getBody() {
        return mBody;
    }

    public long getDate() {
        return mDate;
    }
}
