package com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice;

import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;

import java.util.Date;

/**
 * Presentation data for notice data.
 */
public final class NoticeViewModel extends ViewModel {

    /**
     * Item data to set or get information
     * @see com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeItem
     */
    public NoticeItem item = new NoticeItem();

    /**
     * constructor
     */
    public NoticeViewModel() {
        // A new notice starts as DO_NOT with the current time. Type, url and sentence stay null
        // until they are set.
        this.item.action = NoticeAction.DO_NOT;
        this.item.date = new Date();
    }

    /**
     * @param action NoticeAction of Item
     * @see com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeAction
     */
    public final void setAction(final NoticeAction action) {
        // The setters write straight into item with no checks, so a null argument is stored as
        // given.
        this.item.action = action;
    }

    /**
     * @param type NoticeType of Item
     * @see com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeType
     */
    public final void setType(final NoticeType type) {
        this.item.type = type;
    }

    /**
     * @param url URL of Item
     */
    public final void setUrl(final String url) {
        this.item.url = url;
    }

    /**
     * @return Date of Item
     */
    public final Date getDate() {
        return this.item.date;
    }

    /**
     * @return Sentence of Item
     */
    public final String getSentence() {
        return this.item.mSentence;
    }

    /**
     * @return URL of Item
     */
    public final String getURL() {
        return this.item.url;
    }

    /**
     * @return NoticeType of Item
     * @see com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeType
     */
    public final NoticeType getType() {
        return this.item.type;
    }

    /**
     * @return NoticeAction of Item
     * @see com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeAction
     */
    public final NoticeAction getAction() {
        return this.item.action;
    }

    /**
     * @param date Date of item
     */
    public final void setDate(final Date date) {
        this.item.date = date;
    }

    /**
     * @param sentence Sentence of Item
     */
    public final void setSentence(final String sentence) {
        this.item.mSentence = sentence;
    }

}
