/*
 * Lists the clock recipe's functions as RecipeFunction constants; time and alarm-setting entries
 * split into 12-hour AM, 12-hour PM and 24-hour forms, and each group ends with a _HELP constant.
 */
package com.draratro.csx.sagent.recipe.clock.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the clock recipe, as named in presentations.
 */
public enum ClockFunction implements RecipeFunction {
    CLOCK_TIME_12H_AM,
    CLOCK_TIME_12H_PM,
    CLOCK_TIME_24H,
    CLOCK_TIME_HELP,
    CLOCK_DATE,
    CLOCK_DATE_HELP,
    CLOCK_SET_ALARM,
    CLOCK_SET_ALARM_12H_AM,
    CLOCK_SET_ALARM_12H_PM,
    CLOCK_SET_ALARM_24H,
    CLOCK_SET_ALARM_HELP,
    CLOCK_SET_TIMER,
    CLOCK_SET_TIMER_HELP,
}
