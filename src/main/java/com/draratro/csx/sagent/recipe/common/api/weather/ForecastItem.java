/*
 * Holds one day's forecast as Serializable data: the day, highest and lowest temperatures, a
 * ForecastType and a ForecastIconType. Temperatures are boxed Integers, so an unset value stays
 * null rather than zero, and unboxing getMaxTemp or getMinTemp into an int throws
 * NullPointerException when none was set.
 */
package com.draratro.csx.sagent.recipe.common.api.weather;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The forecast of one day.
 */
public class ForecastItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Day */
    private Calendar mCalendar;

    /** Highest temperature */
    private Integer mMaxTemp;

    /** Lowest temperature */
    private Integer mMinTemp;

    /** Weather */
    private ForecastType mForecastType;

    /** Weather icon */
    private ForecastIconType mForecastIconType;

    /**
     * Keeps the caller's Calendar reference without copying it, so later changes to that Calendar
     * show in this item.
     */
    public void setCalendar(final Calendar calendar) {
        this.mCalendar = calendar;
    }

    public Integer getMaxTemp() {
        return mMaxTemp;
    }

    public void setMaxTemp(final Integer maxTemp) {
        this.mMaxTemp = maxTemp;
    }

    public Integer getMinTemp() {
        return mMinTemp;
    }

    public void setMinTemp(final Integer minTemp) {
        this.mMinTemp = minTemp;
    }

    public ForecastType getForecastType() {
        return mForecastType;
    }

    public void setForecastType(final ForecastType forecastType) {
        this.mForecastType = forecastType;
    }

    public void setForecastIconType(final ForecastIconType forecastIconType) {
        this.mForecastIconType = forecastIconType;
    }
}
