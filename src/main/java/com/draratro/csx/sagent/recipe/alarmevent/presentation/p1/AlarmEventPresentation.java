package com.draratro.csx.sagent.recipe.alarmevent.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * What to read out when an alarm goes off: the weather and the schedule of the day.
 */
public class AlarmEventPresentation extends BasePresentation {

    /** Id of the alarm event this answers (the EVENT_ID_KEY parameter of the event) */
    private String mEventId;

    /** Time of the alarm */
    private Calendar mCurrentTimeCalendar;

    /** Whether the weather is read out */
    private boolean mEnabledWeather;

    /** Weather report */
    private WeatherReportItem mWeatherReportItem;

    /** Whether the schedule is read out */
    private boolean mEnabledSchedule;

    /** Schedule items */
    private ArrayList<ScheduleItemCommon> mScheduleItemList = new ArrayList<ScheduleItemCommon>();

    public String getEventId() {
        return mEventId;
    }

    public Calendar getCurrentTimeCalendar() {
        return mCurrentTimeCalendar;
    }

    public boolean isEnabledWeather() {
        return mEnabledWeather;
    }

    public WeatherReportItem getWeatherReportItem() {
        return mWeatherReportItem;
    }

    public boolean isEnabledSchedule() {
        return mEnabledSchedule;
    }

    public List<ScheduleItemCommon> getScheduleItemList() {
        return mScheduleItemList;
    }
}
