package com.draratro.csx.sagent.recipe.common.weather.accuweather;

/**
 * Both coordinates are boxed Doubles, so a missing one stays null.
 */
public class AccuWeatherLocationInfo$GeoPositionInfo
{
    private Double Latitude;
    private Double Longitude;

    public Double getLatitude()
    {
        return Latitude;
    }
    public Double getLongitude()
    {
        return Longitude;
    }
}
