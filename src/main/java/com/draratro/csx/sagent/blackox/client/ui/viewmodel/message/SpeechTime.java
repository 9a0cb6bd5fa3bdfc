package com.draratro.csx.sagent.blackox.client.ui.viewmodel.message;

import com.draratro.csx.sagent.blackox.client.ui.common.SentenceViewModel;

import java.util.Date;

/**
 * A ViewModel holding the speech date.
 */
public final class SpeechTime extends SentenceViewModel {

    /**
     * Time
     */
    private final Date date;

    /**
     * default constructor
     */
    public SpeechTime() {
        this.date = new Date();
    }

    /**
     * Constructor
     * @param date set time
     */
    public SpeechTime(final Date date) {
        // date must not be null: clone is called on it, so a null argument throws
        // NullPointerException.
        this.date = (Date) date.clone();
    }

    /**
     * @return date info(In ViewModel, return date info is immutable.)
     */
    public final Date getSpeechDate() {
        // The date is never null here, since both constructors either set a date or throw.
        return (Date) this.date.clone();
    }
}
