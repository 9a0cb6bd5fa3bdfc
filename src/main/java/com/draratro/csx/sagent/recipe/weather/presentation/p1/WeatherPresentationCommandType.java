package com.draratro.csx.sagent.recipe.weather.presentation.p1;

/**
 * What a weather presentation asks the client to show.
 */
public enum WeatherPresentationCommandType {
    SHOW_WEATHER_REPORT,
    WEBSEARCH,
}
