/*
 * Lists the location type strings and resolves a raw type string to a constant. getEnum ignores
 * case and falls back to UNKNOWN.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public enum AccuWeatherLocationType {
    /**
     * Fallback returned by getEnum. Its own string "unknown" also matches directly.
     */
    UNKNOWN(        "unknown"), // not defined
    CITY(           "City"),
    POI(            "POI"),
    POSTALCODE(     "PostalCode"),
    LATLONG(        "LatLong"),
    ;

    private final String mTypeName;

    private AccuWeatherLocationType( final String typeName ) {
        mTypeName = typeName;
    }

    public static AccuWeatherLocationType getEnum( final String typeName ) {
        for( final AccuWeatherLocationType type : values() ) {
            // equalsIgnoreCase returns false for null, so getEnum(null) reaches the UNKNOWN
            // fallback instead of throwing. For example, "postalcode" resolves to POSTALCODE.
            if( type.getTypeName().equalsIgnoreCase(typeName )) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public final String getTypeName() {
        return mTypeName;
    }
}
