/*
 * Holds one location record from the AccuWeather locations endpoint. AccuWeatherService fills it
 * by deserializing the JSON response with the SIMPLEJSON_1 serializer. The class has no
 * constructor or setters, so the fields are populated only by that deserializer. Callers read them
 * through the getters. Nested static classes hold the grouped sub-objects: administrative area,
 * country, geo position and time zone.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public class AccuWeatherLocationInfo
{
    /**
     * The capitalised field names are kept as they stand, because the deserializer fills these
     * fields directly.
     */
    private AdministrativeAreaInfo AdministrativeArea;
    private CountryInfo            Country;
    private GeoPositionInfo        GeoPosition;
    private String                 Key;
    private String                 LocalizedName;
    /**
     * Rank and Version use boxed types, so they stay null when the response leaves them out.
     */
    private Integer                Rank;
    private TimeZoneInfo           TimeZone;
    /**
     * A raw string. AccuWeatherLocationType.getEnum can turn it into a constant, matching
     * case-insensitively and returning UNKNOWN when nothing matches.
     */
    private String                 Type;
    private Integer                Version;

    public AdministrativeAreaInfo getAdministrativeArea() {
        return AdministrativeArea;
    }
    public CountryInfo getCountry() {
        return Country;
    }
    public GeoPositionInfo getGeoPosition() {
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
    public TimeZoneInfo getTimeZone() {
        return TimeZone;
    }
    public String getType() {
        return Type;
    }
    public Integer getVersion() {
        return Version;
    }

    /**
     * Only the localized area name is kept from this sub-object.
     */
    public static class AdministrativeAreaInfo
    {
        private String LocalizedName;

        public String getLocalizedName()
        {
            return LocalizedName;
        }
    }

    /**
     * Holds the country code string and its localized name.
     */
    public static class CountryInfo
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

    /**
     * Coordinates are boxed Doubles, so a missing position shows up as null rather than 0.0.
     */
    public static class GeoPositionInfo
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

    /**
     * Only the time zone name is kept.
     */
    public static class TimeZoneInfo
    {
        private String Name;
        public String getName()
        {
            return Name;
        }
    }
}
