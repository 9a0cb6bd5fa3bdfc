/*
 * Holds one calendar event as Serializable data, with start and end kept as epoch milliseconds;
 * the Date setters convert through getTime, so a start set either way reads back the same from
 * getStartDateInMillis. Only the event id, title and start have getters here, while end, all-day
 * flag, place, content and attendees are only set through this class.
 */
package com.draratro.csx.sagent.recipe.common.api.schedule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A schedule item (calendar event).
 */
public class ScheduleItemCommon implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Event id */
    private long mEventId;

    /** Title */
    private String mTitle;

    /** Start [msec] */
    private long mStartDateInMillis;

    /** End [msec] */
    private long mEndDateInMillis;

    /** Whether the item lasts all day */
    private boolean mAlldateFlag;

    /** Place */
    private String mPlace;

    /** Content */
    private String mContent;

    /** Attendees */
    private ArrayList<ScheduleAttendeeCommon> mAttendeeList = new ArrayList<ScheduleAttendeeCommon>();

    public long getEventId() {
        return mEventId;
    }

    public void setEventId(final long eventId) {
        this.mEventId = eventId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(final String title) {
        this.mTitle = title;
    }

    public long getStartDateInMillis() {
        return mStartDateInMillis;
    }

    public void setStartDateInMillis(final long startDateInMillis) {
        this.mStartDateInMillis = startDateInMillis;
    }

    /**
     * getTime is called on the argument, so a null date throws NullPointerException;
     * setStartDateInMillis takes a raw value instead.
     */
    public void setStartDate(final Date startDate) {
        this.mStartDateInMillis = startDate.getTime();
    }

    public void setEndDateInMillis(final long endDateInMillis) {
        this.mEndDateInMillis = endDateInMillis;
    }

    public void setEndDate(final Date endDate) {
        this.mEndDateInMillis = endDate.getTime();
    }

    public void setAlldateFlag(final boolean alldateFlag) {
        this.mAlldateFlag = alldateFlag;
    }

    public void setPlace(final String place) {
        this.mPlace = place;
    }

    public void setContent(final String content) {
        this.mContent = content;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach this item; a null list throws NullPointerException.
     */
    public void setAttendeeList(final List<ScheduleAttendeeCommon> attendeeList) {
        this.mAttendeeList = new ArrayList<ScheduleAttendeeCommon>(attendeeList);
    }
}
