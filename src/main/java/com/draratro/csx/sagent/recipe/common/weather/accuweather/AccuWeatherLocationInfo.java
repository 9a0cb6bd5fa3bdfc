package com.draratro.csx.sagent.recipe.common.weather.accuweather;

/**
 * Filled only by deserialization in AccuWeatherService, and there are no setters. Field names are
 * capitalised to match the response keys. A key missing from the response leaves its field null.
 */
public class AccuWeatherLocationInfo
{
    private AccuWeatherLocationInfo$AdministrativeAreaInfo AdministrativeArea;
    private AccuWeatherLocationInfo$CountryInfo            Country;
    private AccuWeatherLocationInfo$GeoPositionInfo        GeoPosition;
    private String                 Key;
    private String                 LocalizedName;
    /**
     * Rank and Version are boxed, so null-check them before unboxing.
     */
    private Integer                Rank;
    private AccuWeatherLocationInfo$TimeZoneInfo           TimeZone;
    private String                 Type;
    private Integer                Version;

    public AccuWeatherLocationInfo$AdministrativeAreaInfo getAdministrativeArea() {
        return AdministrativeArea;
    }
    public AccuWeatherLocationInfo$CountryInfo getCountry() {
        return Country;
    }
    public AccuWeatherLocationInfo$GeoPositionInfo getGeoPosition() {
        return GeoPosition;
    }
    public String getKey() {
        return Key;
    }
    public String getLocalizedName() {
        return LocalizedName;
    }
    public Integer getRank() {
        return Rank;
    }
    public AccuWeatherLocationInfo$TimeZoneInfo getTimeZone() {
        return TimeZone;
    }
    public String getType() {
        return Type;
    }
    public Integer getVersion() {
        return Version;
    }
}
