package com.draratro.csx.sagent.recipe.weather.api.a1;

/**
 * The forecast of one day in a weather presentation.
 */
public class WeatherReportInfo {

    /** Weather */
    private WeatherForecastType mWeatherForecastType;

    /** Highest temperature */
    private Integer mMaxTemperature;

    /** Lowest temperature */
    private Integer mMinTemperature;

    public WeatherForecastType getWeatherForecastType() {
        return mWeatherForecastType;
    }

    public Integer getMaxTemperature() {
        return mMaxTemperature;
    }

    public Integer getMinTemperature() {
        return mMinTemperature;
    }
}
