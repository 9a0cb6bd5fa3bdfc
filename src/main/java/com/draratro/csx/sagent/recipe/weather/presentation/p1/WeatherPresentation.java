package com.draratro.csx.sagent.recipe.weather.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the client to show a weather report, or the result of a web search for the weather.
 */
public class WeatherPresentation extends BasePresentation {

    /** What to show */
    private WeatherPresentationCommandType mWeatherPresentationCommandType;

    /** Web search result to show */
    private String mWebSearchData;

    /** Forecasts, first for today */
    private List<WeatherReportInfo> mWeatherReportList = new ArrayList<WeatherReportInfo>();

    /** Place */
    private WeatherLocationInfo mWeatherLocationInfo;

    public WeatherPresentationCommandType getWeatherPresentationCommandType() {
        return mWeatherPresentationCommandType;
    }

    public String getWebSearchData() {
        return mWebSearchData;
    }

    public List<WeatherReportInfo> getWeatherReportList() {
        return mWeatherReportList;
    }

    public WeatherLocationInfo getWeatherLocationInfo() {
        return mWeatherLocationInfo;
    }
}
