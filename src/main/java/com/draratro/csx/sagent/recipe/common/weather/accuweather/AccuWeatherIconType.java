/*
 * Maps the integer weather codes in AccuWeather responses to a detailed ForecastType and a coarser
 * ForecastIconType. getEnum scans the constants in declaration order and returns the first one
 * whose id matches. Any code without a constant falls back to NONE. Many detailed conditions share
 * one icon type. For example, codes 2, 3 and 4 all map to WEATHER_SUNNY_AND_CLOUDY, so callers
 * that need the exact condition should read getForecastType rather than the icon.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import com.draratro.csx.sagent.recipe.common.api.weather.ForecastIconType;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastType;

public enum AccuWeatherIconType {
    /**
     * Fallback for any code not listed below, as well as for an explicit 0. Its id is also matched
     * by getEnum(0).
     */
    NONE(                                             0, ForecastType.WEATHER_NONE, ForecastIconType.WEATHER_NONE),

    /**
     * Day codes run from 1 to 32, but the sequence has gaps, so not every integer in that range
     * has a constant.
     */
    DAY_SUNNY(                                        1, ForecastType.WEATHER_DAY_SUNNY, ForecastIconType.WEATHER_SUNNY),
    DAY_MOSTLY_SUNNY(                                 2, ForecastType.WEATHER_DAY_MOSTLY_SUNNY, ForecastIconType.WEATHER_SUNNY_AND_CLOUDY),
    DAY_PARTLY_SUNNY(                                 3, ForecastType.WEATHER_DAY_PARTLY_SUNNY, ForecastIconType.WEATHER_SUNNY_AND_CLOUDY),

    DAY_INTERMITTENT_CLOUDS(                          4, ForecastType.WEATHER_DAY_INTERMITTENT_CLOUDS, ForecastIconType.WEATHER_SUNNY_AND_CLOUDY),
    DAY_HAZY_SUNSHINE(                                5, ForecastType.WEATHER_DAY_HAZY_SUNSHINE, ForecastIconType.WEATHER_CLOUDY_AND_SUNNY),

    DAY_MOSTLY_CLOUDY(                                6, ForecastType.WEATHER_DAY_MOSTLY_CLOUDY, ForecastIconType.WEATHER_CLOUDY_AND_SUNNY),

    DAY_CLOUDY(                                       7, ForecastType.WEATHER_DAY_CLOUDY, ForecastIconType.WEATHER_CLOUDY),
    DAY_DREARY_OVERCAST(                              8, ForecastType.WEATHER_DAY_DREARY_OVERCAST, ForecastIconType.WEATHER_CLOUDY),

    /**
     * The ids jump from 8 to 11. Codes 9 and 10 have no constant, so getEnum(9) and getEnum(10)
     * return NONE.
     */
    DAY_FOG(                                         11, ForecastType.WEATHER_DAY_FOG, ForecastIconType.WEATHER_FOGGY),

    DAY_SHOWERS(                                     12, ForecastType.WEATHER_DAY_SHOWERS, ForecastIconType.WEATHER_RAINY),
    DAY_MOSTLY_CLOUDY_WITH_SHOWERS(                  13, ForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS, ForecastIconType.WEATHER_CLOUDY_AND_RAINY),
    DAY_PARTLY_SUNNY_WITH_SHOWERS(                   14, ForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS, ForecastIconType.WEATHER_CLOUDY_AND_RAINY),

    DAY_THUNDER_STORMS(                              15, ForecastType.WEATHER_DAY_THUNDER_STORMS, ForecastIconType.WEATHER_THUNDERSTORM),
    DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS(           16, ForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS, ForecastIconType.WEATHER_THUNDERSTORM),
    DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS(            17, ForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS, ForecastIconType.WEATHER_THUNDERSTORM),

    DAY_RAIN(                                        18, ForecastType.WEATHER_DAY_RAIN, ForecastIconType.WEATHER_RAINY),

    DAY_FLURRIES(                                    19, ForecastType.WEATHER_DAY_FLURRIES, ForecastIconType.WEATHER_SNOW),
    DAY_MOSTLY_CLOUDY_WITH_FLURRIES(                 20, ForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES, ForecastIconType.WEATHER_CLOUDY_AND_SNOW),
    DAY_PARTLY_SUNNY_WITH_FLURRIES(                  21, ForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES, ForecastIconType.WEATHER_CLOUDY_AND_SNOW),

    DAY_SNOW(                                        22, ForecastType.WEATHER_DAY_SNOW, ForecastIconType.WEATHER_SNOW),
    DAY_MOSTLY_CLOUDY_WITH_SNOW(                     23, ForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW, ForecastIconType.WEATHER_SNOW_AND_CLOUDY),

    /**
     * Ice shares WEATHER_COLD with DAY_COLD (31), so the two conditions look the same at the icon
     * level.
     */
    DAY_ICE(                                         24, ForecastType.WEATHER_DAY_ICE, ForecastIconType.WEATHER_COLD),
    DAY_SLEET(                                       25, ForecastType.WEATHER_DAY_SLEET, ForecastIconType.WEATHER_SLEET),
    /**
     * Freezing rain reuses the plain WEATHER_RAINY icon, the same one as DAY_SHOWERS (12) and
     * DAY_RAIN (18).
     */
    DAY_FREEZING_RAIN(                               26, ForecastType.WEATHER_DAY_FREEZING_RAIN, ForecastIconType.WEATHER_RAINY),

    /**
     * The ids jump from 26 to 29. Codes 27 and 28 have no constant and resolve to NONE.
     */
    DAY_RAIN_AND_SNOW(                               29, ForecastType.WEATHER_DAY_RAIN_AND_SNOW, ForecastIconType.WEATHER_RAINY_AND_SNOW),

    DAY_HOT(                                         30, ForecastType.WEATHER_DAY_HOT, ForecastIconType.WEATHER_HOT),
    DAY_COLD(                                        31, ForecastType.WEATHER_DAY_COLD, ForecastIconType.WEATHER_COLD),
    DAY_WINDY(                                       32, ForecastType.WEATHER_DAY_WINDY, ForecastIconType.WEATHER_WINDY),

    //33
    NIGHT_CLEAR(                                     33, ForecastType.WEATHER_NIGHT_CLEAR, ForecastIconType.WEATHER_SUNNY),
    /**
     * Night constants reuse the day-named icon types. For example, NIGHT_MOSTLY_CLEAR (34) gets
     * the same WEATHER_SUNNY_AND_CLOUDY icon as DAY_MOSTLY_SUNNY (2), and NIGHT_CLEAR (33) gets
     * WEATHER_SUNNY.
     */
    NIGHT_MOSTLY_CLEAR(                              34, ForecastType.WEATHER_NIGHT_MOSTLY_CLEAR, ForecastIconType.WEATHER_SUNNY_AND_CLOUDY),
    //35
    NIGHT_PARTLY_CLOUDY(                             35, ForecastType.WEATHER_NIGHT_PARTLY_CLOUDY, ForecastIconType.WEATHER_SUNNY_AND_CLOUDY),
    //36
    NIGHT_INTERMITTENT_CLOUDS(                       36, ForecastType.WEATHER_NIGHT_INTERMITTENT_CLOUDS, ForecastIconType.WEATHER_SUNNY_AND_CLOUDY),
    //37
    NIGHT_HAZY_MOONLIGHT(                            37, ForecastType.WEATHER_NIGHT_HAZY_MOONLIGHT, ForecastIconType.WEATHER_CLOUDY_AND_SUNNY),
    //38
    NIGHT_MOSTLY_CLOUDY(                             38, ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY, ForecastIconType.WEATHER_CLOUDY),
    //39
    NIGHT_PARTLY_CLOUDY_WITH_SHOWERS(                39, ForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS, ForecastIconType.WEATHER_CLOUDY_AND_RAINY),
    //40
    NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS(                40, ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS, ForecastIconType.WEATHER_CLOUDY_AND_RAINY),
    //41
    NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS(         41, ForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS, ForecastIconType.WEATHER_THUNDERSTORM),
    //42
    NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS(         42, ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS, ForecastIconType.WEATHER_THUNDERSTORM),
    //43
    NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES(               43, ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES, ForecastIconType.WEATHER_CLOUDY_AND_SNOW),
    //44
    NIGHT_MOSTLY_CLOUDY_WITH_SNOW(                   44, ForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW, ForecastIconType.WEATHER_CLOUDY_AND_SNOW),
    /**
     * Keep each id unique. getEnum returns the first match in declaration order, so a duplicated
     * id would hide the later constant.
     */
    ;

    /**
     * The numeric code as it appears in the remote data. It is the only key getEnum compares
     * against.
     */
    private final int mId;
    private final ForecastType mForecastType;
    private final ForecastIconType mIconType;

    /**
     * Each constant fixes its id, detailed type and icon type at declaration. None of them can
     * change at runtime.
     */
    private AccuWeatherIconType( int id, ForecastType type, ForecastIconType iconType )
    {
        mId = id;
        mForecastType = type;
        mIconType = iconType;
    }

    /**
     * Does a linear search over values(), which is a fresh array on each call. Worked example:
     * getEnum(44) returns NIGHT_MOSTLY_CLOUDY_WITH_SNOW, getEnum(45) finds no match and returns
     * NONE, and negative ids also return NONE.
     */
    public static AccuWeatherIconType getEnum( final int id )
    {
        for( final AccuWeatherIconType code : values() ) {
            if( code.getId() == id ) {
                return code;
            }
        }
        // Unknown codes never produce null, so callers can call getForecastIconType on the result
        // without a null check.
        return NONE;
    }

    /**
     * The coarse icon category, shared by several constants.
     */
    public final ForecastIconType getForecastIconType() {
        return mIconType;
    }
    /**
     * The one-to-one detailed condition for this code.
     */
    public final ForecastType  getForecastType() {
        return mForecastType;
    }
    public final int getId()
    {
        return mId;
    }
}
