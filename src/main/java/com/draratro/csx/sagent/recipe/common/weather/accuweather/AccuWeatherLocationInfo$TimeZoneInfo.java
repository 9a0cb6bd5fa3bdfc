package com.draratro.csx.sagent.recipe.common.weather.accuweather;

/**
 * Keeps only the zone name and is filled only by deserialization.
 */
public class AccuWeatherLocationInfo$TimeZoneInfo
{
    private String Name;
    public String getName()
    {
        return Name;
    }
}
