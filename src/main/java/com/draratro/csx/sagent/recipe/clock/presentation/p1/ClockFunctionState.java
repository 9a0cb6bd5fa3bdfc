package com.draratro.csx.sagent.recipe.clock.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * States of the clock recipe's dialog, as named in presentations.
 */
public enum ClockFunctionState implements RecipeFunctionState {
    ASK_ALARM_TIME,
    ASK_TIMER_TIME,
    CONFIRM_ALARM_SET,
    CONFIRM_TIMER_SET,
    CANCELLED_ALARM,
    CANCELLED_TIMER,
    EXEC_ALARM,
    EXEC_TIMER,
    NOT_IMPLEMENTED_ALARM,
    NOT_IMPLEMENTED_TIMER,
}
