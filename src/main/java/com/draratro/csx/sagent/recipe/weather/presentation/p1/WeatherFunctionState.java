package com.draratro.csx.sagent.recipe.weather.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * States of the weather recipe's dialog, as named in presentations.
 */
public enum WeatherFunctionState implements RecipeFunctionState {
    SEARCHING_CURRENT_LOCATION,
    ASKED_LOCATION,
    SEARCHING_WEATHER_FORECAST,
    SHOWN_RESULT_FAILURE_UNKNOWN_LOCATION,
    SHOWN_RESULT_FAILURE,
    CANCELLED,
    WEBSEARCH,
    NOTSUPPORT,
    SHOWN_WEAHTER_HELP,
}
