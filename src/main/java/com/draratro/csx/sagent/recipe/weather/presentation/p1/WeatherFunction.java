package com.draratro.csx.sagent.recipe.weather.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the weather recipe, as named in presentations.
 */
public enum WeatherFunction implements RecipeFunction {
    SHOW_WEATHER_REPORT,
    WEATHER_HELP,
}
