package com.draratro.csx.sagent.recipe.common.api.weather;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A weather report: the place and the forecasts of the coming days.
 */
public class WeatherReportItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Place */
    private LocationItem mLocationItem;

    /** Forecasts, one a day */
    private ArrayList<ForecastItem> mForecastItemList;

    /**
     * Constructor.
     * 
     * @param locationItem Place
     * @param forecastItemList Forecasts, one a day
     */
    public WeatherReportItem(final LocationItem locationItem, final List<ForecastItem> forecastItemList) {
        this.mLocationItem = locationItem;
        this.mForecastItemList = new ArrayList<ForecastItem>(forecastItemList);
    }

    public LocationItem getLocationItem() {
        return mLocationItem;
    }

    public List<ForecastItem> getForecastItemList() {
        return mForecastItemList;
    }
}
