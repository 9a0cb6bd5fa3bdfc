package com.draratro.csx.sagent.recipe.common.weather.accuweather;

/**
 * Holds only the localized name and is filled only by deserialization.
 */
public class AccuWeatherLocationInfo$AdministrativeAreaInfo
{
    private String LocalizedName;

    public String getLocalizedName()
    {
        return LocalizedName;
    }
}
