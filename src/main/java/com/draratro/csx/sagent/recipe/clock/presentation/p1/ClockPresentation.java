package com.draratro.csx.sagent.recipe.clock.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.Calendar;

/**
 * Asks the client to set or confirm an alarm or a timer, or to tell the date and time. The action
 * type says which, and which of the other fields are set.
 */
public class ClockPresentation extends BasePresentation {

    /** "ALARM_SET", "TIMER_SET", "DATE_TIME_SET", "ALARM_CONFIRM" or "TIMER_CONFIRM" */
    private String mActionType = "";

    /** Alarm hour, a number */
    private String mHour;

    /** Alarm minute, a number */
    private String mMinute;

    /** Alarm or timer message */
    private String mMessage;

    /** Whether to start the clock app when the alarm is set */
    private boolean mStartClockApp;

    /** Timer duration [sec], a number */
    private String mDurationSecond;

    /** Date and time to tell */
    private Calendar mDateTimeCalendar;

    /** Alarm time to confirm, as text */
    private String mAlarmTime;

    /** Alarm time to confirm */
    private Calendar mAlarmCalendar;

    /** Timer time to confirm, as text */
    private String mTimerTime;

    public String getActionType() {
        return mActionType;
    }

    public String getHour() {
        return mHour;
    }

    public String getMinute() {
        return mMinute;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean getStartClockAppBoolean() {
        return mStartClockApp;
    }

    public String getDurationSecond() {
        return mDurationSecond;
    }

    public Calendar getDateTimeCalendar() {
        return mDateTimeCalendar;
    }

    public String getAlarmTime() {
        return mAlarmTime;
    }

    public Calendar getAlarmCalendar() {
        return mAlarmCalendar;
    }

    public String getTimerTime() {
        return mTimerTime;
    }
}
