package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.communication.api.a1.SmsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * UI doc of the communication recipe: whom to call, the missed call to tell, or the messages to
 * read.
 */
public class CommunicationUiDocImplement implements CommunicationUiDoc {

    /** What to do */
    private CommunicationType mCommunicationType;

    /** Contacts in question */
    private List<ContactItem> mContactItems = new ArrayList<ContactItem>();

    /** Index of the selected contact */
    private int mSelectedItemIndex;

    /** Missed call to tell */
    private ContactItem mMissedCallItem;

    /** Messages to read */
    private List<SmsItem> mSmsReadItems = new ArrayList<SmsItem>();

    /** Message body to send */
    private String mMessageBody;

    /** Whether to wait before calling */
    private boolean mWaitTime;

    /** Current time [msec] */
    private long mCurrentTime;

    public CommunicationType getCommunicationType() {
        return mCommunicationType;
    }

    @Override
    public List<ContactItem> getContactItems() {
        return mContactItems;
    }

    public int getSelectedItemIndex() {
        return mSelectedItemIndex;
    }

    public ContactItem getMissedCallItem() {
        return mMissedCallItem;
    }

    public List<SmsItem> getSmsReadItems() {
        return mSmsReadItems;
    }

    public String getMessageBody() {
        return mMessageBody;
    }

    public boolean isWaitTime() {
        return mWaitTime;
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }
}
