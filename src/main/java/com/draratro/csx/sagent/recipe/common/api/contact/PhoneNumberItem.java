package com.draratro.csx.sagent.recipe.common.api.contact;

import java.io.Serializable;

/**
 * A phone number of a contact.
 */
public class PhoneNumberItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Phone number */
    private String mNumber;

    /** Label, e.g. "home" */
    private String mLabel;

    /**
     * Constructor.
     * 
     * @param number Phone number
     * @param label Label
     */
    public PhoneNumberItem(final String number, final String label) {
        this.mNumber = number;
        this.mLabel = label;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getLabel() {
        return mLabel;
    }
}
