package com.draratro.csx.sagent.recipe.common.api.schedule;

import java.io.Serializable;

/**
 * An attendee of a schedule item.
 */
public class ScheduleAttendeeCommon implements Serializable {

    private static final long serialVersionUID = 1L;

    /** E-mail address */
    private String mEMail;

    /** Name */
    private String mName;

    public void setEMail(final String eMail) {
        this.mEMail = eMail;
    }

    public void setName(final String name) {
        this.mName = name;
    }

    /**
     * Whether the attendee can be told apart: it has a name or an e-mail address.
     * 
     * @return true if the name or the e-mail address is not empty
     */
    public boolean valid() {
        return (mName != null && !mName.isEmpty()) || (mEMail != null && !mEMail.isEmpty());
    }
}
