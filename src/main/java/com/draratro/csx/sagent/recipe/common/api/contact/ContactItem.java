package com.draratro.csx.sagent.recipe.common.api.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A contact: display name, given and family name, and phone numbers.
 */
public class ContactItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Display name */
    private String mDispName;

    /** Given name for display */
    private String mNamaeDisp;

    /** Family name for display */
    private String mSeiDisp;

    /** Phone numbers */
    private List<PhoneNumberItem> mPhoneNumbers = new ArrayList<PhoneNumberItem>();

    /** Time of the missed call from this contact [msec] */
    private long mMissedCallTime;

    /**
     * Default constructor.
     */
    public ContactItem() {
    }

    /**
     * Constructor.
     * 
     * @param dispName Display name
     * @param namaeDisp Given name for display
     * @param seiDisp Family name for display
     * @param phoneNumbers Phone numbers
     */
    protected ContactItem(final String dispName, final String namaeDisp, final String seiDisp,
            final List<PhoneNumberItem> phoneNumbers) {
        this.mDispName = dispName;
        this.mNamaeDisp = namaeDisp;
        this.mSeiDisp = seiDisp;
        this.mPhoneNumbers = phoneNumbers;
    }

    public String getDispName() {
        return mDispName;
    }

    public String getNamaeDisp() {
        return mNamaeDisp;
    }

    public String getSeiDisp() {
        return mSeiDisp;
    }

    public List<PhoneNumberItem> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public long getMissedCallTime() {
        return mMissedCallTime;
    }
}
