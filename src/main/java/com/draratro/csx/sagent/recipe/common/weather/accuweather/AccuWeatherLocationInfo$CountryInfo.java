package com.draratro.csx.sagent.recipe.common.weather.accuweather;

/**
 * ID and name are set only by deserialization; field names match response keys.
 */
public class AccuWeatherLocationInfo$CountryInfo
{
    private String ID;
    private String LocalizedName;

    public String getID()
    {
        return ID;
    }

    public String getLocalizedName()
    {
        return LocalizedName;
    }
}
