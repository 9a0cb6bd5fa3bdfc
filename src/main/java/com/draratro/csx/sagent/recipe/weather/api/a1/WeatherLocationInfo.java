package com.draratro.csx.sagent.recipe.weather.api.a1;

/**
 * The place of a weather presentation.
 */
public class WeatherLocationInfo {

    /** State name */
    private String mStateName;

    /** City name */
    private String mCityName;

    public String getStateName() {
        return mStateName;
    }

    public String getCityName() {
        return mCityName;
    }
}
