/*
 * Lists AccuWeather measurement units with their numeric codes, 0 through 22. getEnum resolves a
 * code to a constant. AccuWeatherService uses a unit only to pick the forecast temperature scale.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public enum AccuWeatherUnitType
{
    FEET(0),
    INCHES(1),
    MILES(2),
    MILLIMETER(3),
    CENTIMETER(4),
    METER(5),
    KILOMETER(6),
    KILOMETERSPERHOUR(7),
    KNOTS(8),
    MILESPERHOUR(9),
    METERSPERSECOND(10),
    HECTOPASCALS(11),
    INCHESOFMERCURY(12),
    KILOPASCALS(13),
    MILLIBARS(14),
    MILLIMETERSOFMERCURY(15),
    POUNDSPERSQUAREINCH(16),
    CELSIUS(17),
    FAHRENHEIT(18),
    KELVIN(19),
    PERCENT(20),
    FLOAT(21),
    INTEGER(22),
    ;

    private final int mId;

    private AccuWeatherUnitType( int id ) {
        mId = id;
    }

    /**
     * Does a linear search over values(). Unlike the other lookup enums here, an unmatched id such
     * as 23 returns null, so callers must check for null.
     */
    public static AccuWeatherUnitType getEnum( final int id ) {
        for( final AccuWeatherUnitType code : values() ) {
            if( code.getId() == id ) {
                return code;
            }
        }
        return null;
    }

    /**
     * The numeric code compared by getEnum.
     */
    public final int getId() {
        return mId;
    }
}
