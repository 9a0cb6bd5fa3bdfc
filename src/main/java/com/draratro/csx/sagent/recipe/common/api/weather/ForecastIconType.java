/*
 * Enumerates the weather icons a ForecastItem can carry; mixed conditions appear in both orders,
 * such as SUNNY_AND_CLOUDY and CLOUDY_AND_SUNNY, as separate values.
 */
package com.draratro.csx.sagent.recipe.common.api.weather;

/**
 * Icon for the forecast weather of a day.
 */
public enum ForecastIconType {
    WEATHER_NONE,
    WEATHER_SUNNY,
    WEATHER_SUNNY_AND_CLOUDY,
    WEATHER_CLOUDY_AND_SUNNY,
    WEATHER_CLOUDY,
    WEATHER_FOGGY,
    WEATHER_RAINY,
    WEATHER_CLOUDY_AND_RAINY,
    WEATHER_THUNDERSTORM,
    WEATHER_SNOW,
    WEATHER_CLOUDY_AND_SNOW,
    WEATHER_SNOW_AND_CLOUDY,
    WEATHER_COLD,
    WEATHER_SLEET,
    WEATHER_RAINY_AND_SNOW,
    WEATHER_HOT,
    WEATHER_WINDY,
}
