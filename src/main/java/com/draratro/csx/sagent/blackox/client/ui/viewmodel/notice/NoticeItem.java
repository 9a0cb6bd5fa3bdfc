package com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice;

import java.io.Serializable;
import java.util.Date;

/**
 * The fields are protected and there are no setters, so in this final class only classes in this
 * package, such as NoticeViewModel, can fill them. Other callers can only read.
 */
public final class NoticeItem implements Serializable {

    /**
     * NoticeType of this item
     */
    protected NoticeType type;

    /**
     * NoticeAction of this item
     */
    protected NoticeAction action;

    /**
     * URL of this item
     */
    protected String url;

    /**
     * Date of this item
     */
    protected Date date;

    /**
     * Sentence of this item
     */
    protected String mSentence;

    /**
     * This item Date getter
     * @return copy of the Date of Item, or null
     */
    public final Date getDate() {
        // Returns a copy, or null if no date was set, so callers can't change the stored date
        // through the result.
        return null != this.date ? (Date) this.date.clone() : null;
    }

    /**
     *  This item Sentence getter
     *  @return Sentence of Item
     */
    public final String getSentence() {
        return this.mSentence;
    }

    /**
     *  This item url getter
     *  @return URL of Item
     */
    public final String getURL() {
        return this.url;
    }

    /**
     *  This item NoticeType getter
     *  @return NoticeType of Item
     */
    public final NoticeType getType() {
        return this.type;
    }

    /**
     *  This item NoticeAction getter
     *  @return NoticeAction of Item
     */
    public final NoticeAction getAction() {
        return this.action;
    }

}
